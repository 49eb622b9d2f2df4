package app.actions;

import ef.ReplyCollapseMode;

public abstract class ReplySwitchMaps {

    public static final int[] $SwitchMap$ef$ReplyCollapseMode;

    static {
        // DISCUSSION maps to 1 and QUESTION to 2 by ordinal, and any other constant keeps 0.
        int[] mapping = new int[ReplyCollapseMode.values().length];
        try {
            mapping[ReplyCollapseMode.DISCUSSION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            mapping[ReplyCollapseMode.QUESTION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        $SwitchMap$ef$ReplyCollapseMode = mapping;
    }
}
