/*
 * Stateless type; its int constructor discards the argument and calls the private one.
 */
package app.model.holder;

public final class ModelFactory {
    public ModelFactory(int i) {
        this();
    }

    private ModelFactory() {
    }
}
