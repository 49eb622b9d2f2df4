/*
 * Maps each ContentTypes ordinal to a switch case number: VIDEO to 1, X_BLOCK to 2, and every
 * other constant to 0.
 */
package app.course5;

import zd.ContentTypes;

public abstract class ContentTypeSwitchMaps {

    public static final int[] $SwitchMap$zd$ContentTypes;

    static {
        int[] mapping = new int[ContentTypes.values().length];
        // If a constant is missing at runtime, NoSuchFieldError is swallowed and its slot stays 0.
        try {
            mapping[ContentTypes.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            mapping[ContentTypes.X_BLOCK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        $SwitchMap$zd$ContentTypes = mapping;
    }
}
