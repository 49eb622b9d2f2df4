/*
 * Builds one shared v0.c_2 at class load from StaticContent(3), a false flag and a fixed int key.
 */
package account.viewmodel;

import app.calendar.StaticContent;

public final class ComposableCache {
    public static final ComposableCache INSTANCE = new ComposableCache();
    public static final v0.c_2 composableLambda;

    static {
        StaticContent content = new StaticContent(3);
        composableLambda = new v0.c_2(content, false, -7982738);
    }
}
