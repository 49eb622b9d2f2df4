package player.state;

import player.PlayerStatus;

// Maps player status ordinals to the case labels used by switches over PlayerStatus.
public abstract class PlaybackStateMap {
    /**
     * Indexed by PlayerStatus ordinal. Unlisted statuses stay 0 and match no case; a constant
     * missing at run time skips only its own slot.
     */
    public static final int[] $SwitchMap$player$PlayerStatus;

    static {
        int[] ordinals = new int[PlayerStatus.values().length];
        try {
            ordinals[PlayerStatus.ENDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PlayerStatus.PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PlayerStatus.PLAYING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$player$PlayerStatus = ordinals;
    }
}
