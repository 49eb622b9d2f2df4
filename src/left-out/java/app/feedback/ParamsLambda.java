/*
 * Packs the arguments of six different composable calls into one class with untyped fields, and
 * kind chooses which call invoke makes. Each constructor fixes how owner, arg, callback and action
 * are typed. invoke casts them back to those types in the matching branch, so a field's real type
 * depends on kind. Every branch passes flag as given and the value of Q5_2.V(changed | 1) as the
 * last argument, then returns Unit.INSTANCE.
 */
package app.feedback;

import core.Action;
import core.Unit;

import com.google.android.gms.internal.cast.Q5_2;

import runtime.Composer;

import functions.ActionCallback;
import functions.ActionFn;
import functions.SuspendFunction2;

import ui.ContentState;

import app.calendar.CalendarSyncKt;
import app.courses.ui.CourseState;
import app.download.DownloadCourse;
import app.download.DownloadScreens;
import app.state.ComposeHelpersKt;

import events.CalendarData;
import accounts.SyncAccount;
import accounts.SyncAccountInfo;
import responses.ServerResponse;
import sync.SyncHelpers;

public final class ParamsLambda implements SuspendFunction2 {
    public final int kind;
    /**
     * Typed as Object because each kind stores a different type here. The branch for kind decides
     * the cast, and a non-null value of another type throws ClassCastException.
     */
    public final Object owner;
    public final Object arg;
    public final boolean flag;
    public final Object callback;
    public final Object action;
    public final int changed;

    /**
     * The only constructor that takes kind from the caller. invoke's cases 0 and 3 read a
     * ContentState owner and two ActionCallbacks from it; arg is a String for case 0 and a
     * CalendarData for case 3.
     */
    public ParamsLambda(ContentState owner, Object arg, boolean flag, ActionCallback callback, ActionCallback action, int changed, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
        this.flag = flag;
        this.callback = callback;
        this.action = action;
        this.changed = changed;
    }

    /**
     * Kind 2: owner is a CalendarData and arg a ServerResponse, passed to
     * ComposeHelpersKt.CalendarSyncContent with flag first.
     */
    public ParamsLambda(boolean flag, CalendarData owner, ServerResponse arg, ActionFn action, ActionCallback callback, int changed) {
        kind = 2;
        this.flag = flag;
        this.owner = owner;
        this.arg = arg;
        this.action = action;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Kind 4: the SyncAccountInfo is stored in callback, not arg, and the CourseDownloadScreen
     * branch reads it back from there.
     */
    public ParamsLambda(DownloadCourse owner, SyncAccountInfo callback, String arg, boolean flag, ActionFn action, int changed) {
        kind = 4;
        this.owner = owner;
        this.callback = callback;
        this.arg = arg;
        this.flag = flag;
        this.action = action;
        this.changed = changed;
    }

    /**
     * Kind 5 reaches invoke's default branch, which passes arg, owner and callback to Q5_2.b in
     * that order.
     */
    public ParamsLambda(String arg, CourseState owner, SyncAccountInfo callback, boolean flag, ActionFn action, int changed) {
        kind = 5;
        this.arg = arg;
        this.owner = owner;
        this.callback = callback;
        this.flag = flag;
        this.action = action;
        this.changed = changed;
    }

    /**
     * Kind 1: arg holds an ActionFn rather than data, and it is passed to CalendarSyncScreen
     * between callback and action.
     */
    public ParamsLambda(SyncAccount owner, boolean flag, ActionCallback callback, ActionFn arg, ActionCallback action, int changed) {
        kind = 1;
        this.owner = owner;
        this.flag = flag;
        this.callback = callback;
        this.arg = arg;
        this.action = action;
        this.changed = changed;
    }

    // kind selects which composable is called with the captured arguments
    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (kind) {
            // Kind 0: FeedbackOption takes the composer after both callbacks and before the
            // derived value.
            case 0: {
                ContentState owner = (ContentState) this.owner;
                String arg = (String) this.arg;
                ActionCallback callback = (ActionCallback) this.callback;
                ActionCallback action = (ActionCallback) this.action;
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).getClass();
                // Every branch sets bit 0 of changed before calling Q5_2.V; for example, changed 0
                // gives 1 and changed 5 stays 5.
                int value = Q5_2.V(changed | 1);
                DataStoreHolder.FeedbackOption(owner, arg, flag, callback, action, composer, value);
                return Unit.INSTANCE;
            }
            case 1: {
                SyncAccount owner = (SyncAccount) this.owner;
                ActionCallback callback = (ActionCallback) this.callback;
                ActionFn arg = (ActionFn) this.arg;
                ActionCallback action = (ActionCallback) this.action;
                // This branch and case 2 unbox with intValue, while the others call getClass. Both
                // forms throw on null, and the result is discarded either way.
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).intValue();
                int value = Q5_2.V(changed | 1);
                CalendarSyncKt.CalendarSyncScreen(owner, flag, callback, arg, action, composer, value);
                return Unit.INSTANCE;
            }
            case 2: {
                CalendarData owner = (CalendarData) this.owner;
                ServerResponse arg = (ServerResponse) this.arg;
                ActionFn action = (ActionFn) this.action;
                ActionCallback callback = (ActionCallback) this.callback;
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).intValue();
                int value = Q5_2.V(changed | 1);
                ComposeHelpersKt.CalendarSyncContent(flag, owner, arg, action, callback, composer, value);
                return Unit.INSTANCE;
            }
            // Kind 3 is reachable only through the first constructor, because the others fix kind
            // at 1, 2, 4 or 5.
            case 3: {
                ContentState owner = (ContentState) this.owner;
                CalendarData arg = (CalendarData) this.arg;
                ActionCallback callback = (ActionCallback) this.callback;
                ActionCallback action = (ActionCallback) this.action;
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).getClass();
                int value = Q5_2.V(changed | 1);
                SyncHelpers.SyncSection(owner, arg, flag, callback, action, composer, value);
                return Unit.INSTANCE;
            }
            case 4: {
                DownloadCourse owner = (DownloadCourse) this.owner;
                SyncAccountInfo callback = (SyncAccountInfo) this.callback;
                String arg = (String) this.arg;
                ActionFn action = (ActionFn) this.action;
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).getClass();
                int value = Q5_2.V(changed | 1);
                DownloadScreens.CourseDownloadScreen(owner, callback, arg, flag, action, composer, value);
                return Unit.INSTANCE;
            }
            // Catches kind 5 and any value outside 0 to 4 given to the first constructor.
            default: {
                String arg = (String) this.arg;
                CourseState owner = (CourseState) this.owner;
                SyncAccountInfo callback = (SyncAccountInfo) this.callback;
                ActionFn action = (ActionFn) this.action;
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).getClass();
                int value = Q5_2.V(changed | 1);
                Q5_2.b(arg, owner, callback, flag, action, composer, value);
                return Unit.INSTANCE;
            }
        }
    }
}
