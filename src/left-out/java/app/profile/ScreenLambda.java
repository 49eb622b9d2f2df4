/*
 * Holds the arguments of one of three composable calls and replays that call when invoked with a
 * u_2 and an Integer. Each constructor fixes kind and fills the same slots with its own types.
 * Kind 0 takes account photo inputs for AccountPhotoComposables.AccountPhotoScreen, kind 1 takes
 * L_2, A0.w_2, Z_2 and related values for Q.h_2.b, and kind 2 takes search inputs for Q5_2.i.
 * invoke casts each slot back in the matching branch, so a field's name says little about its
 * role; the branch's casts and argument positions define it.
 */
package app.profile;

import H0.E0_2;

import Q.c0_2;
import Q.e0;

import android.net.Uri;

import app.discussion.sync.SearchState;
import app.sync.AuthState;
import app.sync.SyncAccount;

import cb.E_2;

import com.google.android.gms.internal.cast.Q5_2;

import l1.Z_2;

import n0.u_2;

import q1.L_2;

public final class ScreenLambda implements ob.e_2 {
    public final int kind;
    public final Object header;
    public final ob.c_2 onClick;
    public final Object state;
    public final boolean expanded;
    public final Object source;
    public final Object uri;
    public final Object onShow;
    public final boolean enabled;
    /**
     * In kinds 0 and 2, flags with bit 0 forced on and flags2 each go through Q5_2.V; kind 1
     * passes both unchanged as ordinary arguments.
     */
    public final int flags;
    public final int flags2;
    public final Object modifier;
    public final ob.c_2 onDismiss;
    public final Object onConfirm;
    public final Object onCancel;
    public final cb.e_2 onLoad;

    /**
     * Kind 0 constructor. invoke forwards the values to AccountPhotoScreen in this same order:
     * header, state, source, uri, expanded, enabled, onShow, onClick, onDismiss, onCancel, onLoad,
     * modifier, onConfirm.
     */
    public ScreenLambda(SyncAccount header, AccountPhotoUiState state, AuthState source, Uri uri, boolean expanded, boolean enabled, ob.a_2 onShow, ob.c_2 onClick, ob.c_2 onDismiss, ob.c_2 onCancel, ob.c_2 onLoad, ob.a_2 modifier, ob.a_2 onConfirm, int flags, int flags2) {
        this.kind = 0;
        this.header = header;
        this.state = state;
        this.source = source;
        this.uri = uri;
        this.expanded = expanded;
        this.enabled = enabled;
        this.onShow = onShow;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.onCancel = onCancel;
        this.onLoad = onLoad;
        this.modifier = modifier;
        this.onConfirm = onConfirm;
        this.flags = flags;
        this.flags2 = flags2;
    }

    /**
     * Kind 1 constructor. invoke forwards every slot to Q.h_2.b in this same order, with flags and
     * flags2 placed between enabled and modifier.
     */
    public ScreenLambda(L_2 header, ob.c_2 onClick, A0.w_2 state, boolean expanded, Z_2 source, e0 uri, c0_2 onShow, boolean enabled, int flags, int flags2, q1.Z_2 modifier, ob.c_2 onDismiss, F.k_2 onConfirm, E0_2 onCancel, ob.f_2 onLoad, int kind) {
        this.kind = 1;
        this.header = header;
        this.onClick = onClick;
        this.state = state;
        this.expanded = expanded;
        this.source = source;
        this.uri = uri;
        this.onShow = onShow;
        this.enabled = enabled;
        this.flags = flags;
        this.flags2 = flags2;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onLoad = onLoad;
    }

    /**
     * Kind 2 constructor. invoke forwards the callbacks in the order onShow, modifier, onLoad,
     * onClick, onDismiss, onConfirm, onCancel, so onClick and onDismiss come after three other
     * callbacks here.
     */
    public ScreenLambda(SyncAccount header, SearchState state, AuthState source, String uri, boolean expanded, boolean enabled, ob.a_2 onShow, ob.a_2 modifier, ob.f_2 onLoad, ob.c_2 onClick, ob.c_2 onDismiss, ob.a_2 onConfirm, ob.c_2 onCancel, int flags, int flags2) {
        this.kind = 2;
        this.header = header;
        this.state = state;
        this.source = source;
        this.uri = uri;
        this.expanded = expanded;
        this.enabled = enabled;
        this.onShow = onShow;
        this.modifier = modifier;
        this.onLoad = onLoad;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                SyncAccount header = (SyncAccount) this.header;
                AccountPhotoUiState settings = (AccountPhotoUiState) state;
                AuthState accountState = (AuthState) this.source;
                // The uri slot holds a Uri only in kind 0; the same slot holds an e0 in kind 1 and
                // a String in kind 2.
                Uri photoUri = (Uri) this.uri;
                ob.a_2 onToggleChanged = (ob.a_2) onShow;
                ob.c_2 onProfileEvent = (ob.c_2) onCancel;
                ob.c_2 onDifferentAccountsEvent = (ob.c_2) onLoad;
                ob.a_2 onHideDifferentAccountsDialog = (ob.a_2) modifier;
                ob.a_2 onShowDifferentAccountsDialog = (ob.a_2) onConfirm;
                u_2 c = (u_2) p1;
                ((Integer) p2).getClass();
                // For example, flags 0 becomes 1 before Q5_2.V, while flags2 is passed to Q5_2.V
                // unchanged.
                int $changed = Q5_2.V(flags | 1);
                int kMask = Q5_2.V(flags2);
                AccountPhotoComposables.AccountPhotoScreen(header, settings, accountState, photoUri, expanded, enabled, onToggleChanged, onClick, onDismiss, onProfileEvent, onDifferentAccountsEvent, onHideDifferentAccountsDialog, onShowDifferentAccountsDialog, c, $changed, kMask);
                return E_2.a;
            }
            case 1: {
                // In this branch the header slot holds an L_2, while kinds 0 and 2 put a
                // SyncAccount there.
                L_2 l = (L_2) this.header;
                A0.w_2 modifier = (A0.w_2) this.state;
                Z_2 style = (Z_2) this.source;
                e0 textState = (e0) this.uri;
                c0_2 manager = (c0_2) this.onShow;
                q1.Z_2 options = (q1.Z_2) this.modifier;
                F.k_2 event = (F.k_2) this.onConfirm;
                E0_2 platform = (E0_2) this.onCancel;
                ob.f_2 content = (ob.f_2) this.onLoad;
                u_2 c = (u_2) p1;
                ((Integer) p2).getClass();
                // No stored flags are used here; only the constant 1 goes through Q5_2.V.
                int $changed = Q5_2.V(1);
                Q.h_2.b(l, this.onClick, modifier, this.expanded, style, textState, manager, this.enabled, this.flags, this.flags2, options, this.onDismiss, event, platform, content, c, $changed);
                return E_2.a;
            }
            // Reached for kind 2 and any other value; uri must then hold a String, which only the
            // kind 2 constructor supplies.
            default: {
                SyncAccount state = (SyncAccount) this.header;
                SearchState settings = (SearchState) this.state;
                AuthState accountState = (AuthState) this.source;
                String titleLeft = (String) this.uri;
                ob.a_2 onToggleChanged = (ob.a_2) onShow;
                ob.a_2 onHideDifferentAccountsDialog = (ob.a_2) modifier;
                ob.f_2 content = (ob.f_2) onLoad;
                ob.a_2 onHideDifferentAccountsDialog_0 = (ob.a_2) onConfirm;
                ob.c_2 onShowDifferentAccountsDialog_0 = (ob.c_2) onCancel;
                u_2 composer = (u_2) p1;
                ((Integer) p2).getClass();
                int $changed = Q5_2.V(flags | 1);
                int changed1 = Q5_2.V(flags2);
                Q5_2.i(
                        state, settings, accountState,
                        titleLeft,
                        expanded,
                        enabled,
                        onToggleChanged,
                        onHideDifferentAccountsDialog,
                        content,
                        onClick,
                        onDismiss,
                        onHideDifferentAccountsDialog_0,
                        onShowDifferentAccountsDialog_0, composer, $changed, changed1
                );
                // break leads to the shared return below, which gives the same E_2.a as the other
                // branches.
                break;
            }
        }
        return E_2.a;
    }
}
