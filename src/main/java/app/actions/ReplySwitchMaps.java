/*
 * Maps each ThreadType ordinal to a switch case number: DISCUSSION to 1, QUESTION to 2, and every
 * other constant to 0.
 */
package app.actions;

import model.ThreadType;

public abstract class ReplySwitchMaps {

    public static final int[] $SwitchMap$ef$ReplyCollapseMode;

    static {
        int[] mapping = new int[ThreadType.values().length];
        // A constant missing at runtime raises NoSuchFieldError, which is swallowed so its slot
        // stays 0.
        try {
            mapping[ThreadType.DISCUSSION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            mapping[ThreadType.QUESTION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        $SwitchMap$ef$ReplyCollapseMode = mapping;
    }
}
