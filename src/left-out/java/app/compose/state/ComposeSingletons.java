/*
 * Holds one shared instance and two v0.c_2 values, each built once when the class loads from a
 * content object, false and a fixed integer.
 */
package app.compose.state;

import B.R0_2;

import If.x_2;

public final class ComposeSingletons {
    public static final ComposeSingletons INSTANCE = new ComposeSingletons();
    public static final v0.c_2 primaryCache;
    public static final v0.c_2 secondaryCache;

    static {
        R0_2 primaryContent = new R0_2(11);
        primaryCache = new v0.c_2(primaryContent, false, 2015430775);
        x_2 secondaryContent = new x_2(9);
        secondaryCache = new v0.c_2(secondaryContent, false, 1875601459);
    }
}
