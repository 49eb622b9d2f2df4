/*
 * Holds the arguments for one DataStoreHolder.RatingSelector call and replays them when invoked
 * with a Composer and an Integer, returning Unit.INSTANCE.
 */
package app.feedback;

import core.Unit;

import com.google.android.gms.internal.cast.Q5_2;

import runtime.Composer;
import runtime.ContentHolder;

import ui.ContentState;

import functions.SuspendFunction2;

public final class ComposeContentLambda implements SuspendFunction2 {
    public final ContentState state;
    public final ContentHolder content;
    public final int flags;
    public final long seed;
    public final int changed;
    public final int defaultFlags;

    public ComposeContentLambda(ContentState state, ContentHolder content, int flags, long seed, int changed, int defaultFlags) {
        this.state = state;
        this.content = content;
        this.flags = flags;
        this.seed = seed;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // changed is ORed with 1 before it goes through Q5_2.V, so that input always has bit 0
        // set; for example, changed 6 becomes 7.
        int value = Q5_2.V(changed | 1);
        // defaultFlags goes in unchanged as the last argument, after the derived value.
        DataStoreHolder.RatingSelector(state, content, this.flags, seed, composer, value, defaultFlags);
        return Unit.INSTANCE;
    }
}
