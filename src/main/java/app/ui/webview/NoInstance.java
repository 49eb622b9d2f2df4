/*
 * Has no fields, and its public constructor ignores its int argument.
 */
package app.ui.webview;

public final class NoInstance {
    private NoInstance() {
    }

    public NoInstance(int ignored) {
        this();
    }
}
