/*
 * The int constructor ignores its argument and delegates to the private one.
 */
package app.discovery.repo;

public final class RepositoryFactory {
    public RepositoryFactory(int i) {
        this();
    }

    private RepositoryFactory() {
    }
}
