/*
 * Immutable pair of an OkHttp request and response; loading the class also builds one
 * ModelFactory, which is then discarded.
 */
package app.model.holder;

import okhttp3.Request;
import okhttp3.Response;

public final class ModelPair {
    public final Request primary;
    public final Response secondary;

    static {
        new ModelFactory(0);
    }

    public ModelPair(Request primary, Response secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
