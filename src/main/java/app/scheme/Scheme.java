/*
 * The two URL schemes, each holding a non-blank id that toString returns; HTTPS prints as "https".
 */
package app.scheme;

public enum Scheme {
    HTTP("http"),
    HTTPS("https");

    public final String id;

    Scheme(String id) {
        // A blank id throws while the enum class is being initialised, so the check guards the
        // constants declared above.
        if (kotlin.text.StringsKt.isBlank(id)) {
            throw new IllegalArgumentException("id must not be blank");
        }
        this.id = id;
    }

    @Override
    public final String toString() {
        return this.id;
    }
}
