/*
 * Holds a singleton and two static v0.c_2 values, each built once at class load from a
 * ScreenContentLambda variant, a false flag and a fixed integer.
 */
package app.course5;

import app.ui.compose4.ScreenContentLambda;

public final class SyncSpecs {

    public static final SyncSpecs INSTANCE = new SyncSpecs();

    public static final v0.c_2 specA = new v0.c_2(
            new ScreenContentLambda(5), false, -906951631
    );

    public static final v0.c_2 specB = new v0.c_2(
            new ScreenContentLambda(6), false, 1854730371
    );
}
