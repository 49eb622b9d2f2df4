/*
 * Packs the arguments of several composable calls into one ob.e_2 object, and kind picks the
 * target in invoke. Kind 1 calls ProfileScreen.ProfileContent, kind 2 calls
 * ErrorDisplay.showError, kinds 3 and 4 build dialogs through l0.k_2.b, and any other value calls
 * SyncActions.SyncPanel. The four Object fields mean something different per kind, so each branch
 * must cast them in the same slots its constructor filled. Kinds 3 and 4 alone read the incoming
 * int flags, keep a WebEventCallback through the composer, and build the dialog body from a
 * ScreenLambda.
 */
package app.calendar;

// The part of ContentLambda2 (src/main/java/app/calendar/ContentLambda2.java) that cannot compile: kinds 1-5 and
// their constructors, over ProfileScreen.ProfileContent, ErrorDisplay.showError, SyncState, DataSource, SyncTask and
// SyncActions, declared nowhere.

import com.google.android.gms.internal.cast.Q5_2;

import account.viewmodel.WebEventCallback;
import app.feedback.ScreenLambda;
import colors.ColorSource;
import data.DataSource;
import errors.ErrorDisplay;
import profile.ProfileScreen;
import sync.SyncAccount;
import sync.SyncState;
import tasks.SyncActions;
import tasks.SyncTask;

import java.util.List;
import java.util.Map;

public final class ContentLambda2 implements ob.e_2 {

    // Selects which composable this instance renders.
    public final int kind;
    public final Object content;
    public final Object source;
    public final Object state;
    public final Object callback;
    public final boolean enabled;

    /**
     * Kind 1. values goes to content, onItem to source, onChange to callback and onDismiss to
     * state. changed is not stored.
     */
    public ContentLambda2(boolean enabled, Map values, ob.e_2 onItem, ob.c_2 onChange, ob.a_2 onDismiss, int changed) {
        this.kind = 1;
        this.enabled = enabled;
        this.content = values;
        this.source = onItem;
        this.callback = onChange;
        this.state = onDismiss;
    }

    /**
     * Kind 2. account goes to content, dataSource to source and syncState to state. changed is
     * again dropped.
     */
    public ContentLambda2(SyncAccount account, DataSource dataSource, SyncState syncState, boolean enabled, ob.c_2 onChange, int changed) {
        this.kind = 2;
        this.content = account;
        this.source = dataSource;
        this.state = syncState;
        this.enabled = enabled;
        this.callback = onChange;
    }

    /**
     * Used for kinds 3 and 4, which the caller passes in. dataSource is typed Object because kind
     * 3 casts it to DataSource and kind 4 casts it to ColorSource.
     */
    public ContentLambda2(boolean enabled, ob.c_2 onChange, l0.t_2 style, Object dataSource, n0.l0_2 selection, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.callback = onChange;
        this.content = style;
        this.source = dataSource;
        this.state = selection;
    }

    /**
     * Kind 5 reaches the default branch. host is kept in the callback slot and onDismiss in state,
     * unlike kind 1's layout.
     */
    public ContentLambda2(SyncAccount account, SyncTask task, androidx.fragment.app.j0_2 host, boolean enabled, ob.a_2 onDismiss, int changed) {
        this.kind = 5;
        this.content = account;
        this.source = task;
        this.callback = host;
        this.enabled = enabled;
        this.state = onDismiss;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        switch (this.kind) {
            case 1: {
                Map values = (Map) this.content;
                ob.e_2 onItem = (ob.e_2) this.source;
                ob.c_2 onChange = (ob.c_2) this.callback;
                ob.a_2 onDismiss = (ob.a_2) this.state;
                n0.u_2 composer = (n0.u_2) composerValue;
                ((Number) flagsValue).intValue();
                // Flags come from the constant 1, because kind 1's constructor keeps no mask.
                // Kinds 2 and 5 do the same.
                int flags = Q5_2.V(1);
                ProfileScreen.ProfileContent(this.enabled, values, onItem, onChange, onDismiss, composer, flags);
                return cb.E_2.a;
            }
            case 2: {
                SyncAccount account = (SyncAccount) this.content;
                DataSource dataSource = (DataSource) this.source;
                SyncState syncState = (SyncState) this.state;
                ob.c_2 onChange = (ob.c_2) this.callback;
                n0.u_2 composer = (n0.u_2) composerValue;
                ((Number) flagsValue).intValue();
                int flags = Q5_2.V(1);
                ErrorDisplay.showError(account, dataSource, syncState, this.enabled, onChange, composer, flags);
                return cb.E_2.a;
            }
            case 3: {
                ob.c_2 onChange = (ob.c_2) this.callback;
                l0.t_2 style = (l0.t_2) this.content;
                DataSource dataSource = (DataSource) this.source;
                n0.l0_2 selection = (n0.l0_2) this.state;
                n0.u_2 composer = (n0.u_2) composerValue;
                // Unlike kinds 1, 2 and 5, this branch uses the incoming flags. A second argument
                // that is not an Integer fails this cast.
                int flags = (int) ((Integer) flagsValue);
                // composer.S receives bit 0 and whether the low two bits differ from 2. Flags 2
                // gives (0, false) and flags 3 gives (1, true). A false result leads only to
                // composer.V.
                if (composer.S(flags & 1, (flags & 3) != 2)) {
                    A0.t_2 modifier = A0.w_2.N;
                    boolean changed = composer.f(onChange);
                    Object remembered = composer.P();
                    // Creates the dismiss callback only when the change handler differs or nothing is remembered yet.
                    if (changed || remembered == n0.p_2.b) {
                        // Kind 3 builds the WebEventCallback with 6 and kind 4 with 9, both around
                        // the same onChange.
                        remembered = new WebEventCallback(6, onChange);
                        composer.m0(remembered);
                    }
                    ob.a_2 onDismiss = (ob.a_2) remembered;
                    // The dialog body is a kind-3 ScreenLambda over dataSource, selection and
                    // onChange. Kind 4 uses a kind-4 ScreenLambda and a different constant.
                    v0.c_2 dialogContent = v0.j_2.e(-1484039452, new ScreenLambda(dataSource, selection, onChange, 3), composer);
                    // Arguments in order: enabled, onDismiss, the modifier A0.w_2.N, style, two
                    // nulls, then the body. Kind 4 passes the same trailing 0x180180 and 0x30.
                    l0.k_2.b(this.enabled, onDismiss, modifier, style, null, null, dialogContent, composer, 0x180180, 0x30);
                    return cb.E_2.a;
                }
                // When composer.S returns false, only this call runs and l0.k_2.b is not reached.
                composer.V();
                return cb.E_2.a;
            }
            case 4: {
                ob.c_2 onChange = (ob.c_2) this.callback;
                l0.t_2 style = (l0.t_2) this.content;
                // Same shape as kind 3, except that source is read as a ColorSource.
                ColorSource colorSource = (ColorSource) this.source;
                n0.l0_2 selection = (n0.l0_2) this.state;
                n0.u_2 composer = (n0.u_2) composerValue;
                int flags = (int) ((Integer) flagsValue);
                if (composer.S(flags & 1, (flags & 3) != 2)) {
                    A0.t_2 modifier = A0.w_2.N;
                    boolean changed = composer.f(onChange);
                    Object remembered = composer.P();
                    if (changed || remembered == n0.p_2.b) {
                        remembered = new WebEventCallback(9, onChange);
                        composer.m0(remembered);
                    }
                    ob.a_2 onDismiss = (ob.a_2) remembered;
                    v0.c_2 dialogContent = v0.j_2.e(1596207504, new ScreenLambda(colorSource, selection, onChange, 4), composer);
                    l0.k_2.b(this.enabled, onDismiss, modifier, style, null, null, dialogContent, composer, 0x180180, 0x30);
                    return cb.E_2.a;
                }
                composer.V();
                return cb.E_2.a;
            }
            default: {
                SyncAccount account = (SyncAccount) this.content;
                SyncTask task = (SyncTask) this.source;
                androidx.fragment.app.j0_2 host = (androidx.fragment.app.j0_2) this.callback;
                ob.a_2 onDismiss = (ob.a_2) this.state;
                n0.u_2 composer = (n0.u_2) composerValue;
                ((Number) flagsValue).intValue();
                // As in kinds 1 and 2, flags come from Q5_2.V(1) because no mask was stored.
                int flags = Q5_2.V(1);
                SyncActions.SyncPanel(account, task, host, this.enabled, onDismiss, composer, flags);
                return cb.E_2.a;
            }
        }
    }
}
