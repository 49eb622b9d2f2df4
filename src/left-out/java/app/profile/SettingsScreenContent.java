package app.profile;

import android.net.Uri;

import androidx.lifecycle.I_2;

import app.course.cache.LambdaDispatcher;
import app.sync.AuthState;
import app.sync.SyncAccount;
import app.ui.theme.Themes;

import cb.E_2;

import com.google.android.gms.internal.cast.Q5_2;
import com.google.android.gms.internal.cast.y7_2;

import n0.F1_2;
import n0.p_2;
import n0.u_2;

/**
 * Kind 0 wraps kind 1 in AppTheme. Any other kind collects the account-photo view model's state
 * and renders AccountPhotoScreen.
 */
public final class SettingsScreenContent implements ob.e_2 {
    public final int kind;
    public final AccountPhotoFragment owner;

    public SettingsScreenContent(AccountPhotoFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        AccountPhotoFragment host = this.owner;
        switch (kind) {
            case 0:
                u_2 composer = (u_2) p1;
                int changed = (Integer) p2;
                AccountPhotoFragment.Companion companion = AccountPhotoFragment.companion;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    Themes.AppTheme(false,
                            v0.j_2.e(450187014, new SettingsScreenContent(host, 1),
                                    composer), composer, 48);
                } else {
                    composer.V();
                }
                return E_2.a;

            default:
                u_2 composer2 = (u_2) p1;
                int changed_0 = (Integer) p2;
                AccountPhotoFragment.Companion companion2 = AccountPhotoFragment.companion;
                if (composer2.S(changed_0 & 1, (changed_0 & 3) != 2)) {
                    SyncAccount account = Q5_2.K(composer2);
                    // The starting AccountPhotoUiState passed to J is built from profile and
                    // syncEnabled, with false between them.
                    F1_2 uiStateDelegate =
                            y7_2.J(host.getViewModel().uiState, new AccountPhotoUiState(host.getViewModel().profile, false, host.getViewModel().syncEnabled), composer2, 0);
                    F1_2 authStateDelegate =
                            y7_2.t(host.getViewModel().authState, null, null, composer2, 48, 2);

                    F1_2 photoUriDelegate =
                            y7_2.K(host.getViewModel().photoUri, composer2);

                    I_2 loading = host.getViewModel().loading;
                    Boolean initialValue = Boolean.FALSE;
                    // loading and dialogVisible both start from FALSE.
                    F1_2 loadingDelegate =
                            y7_2.J(loading, initialValue, composer2, 48);

                    F1_2 dialogDelegate =
                            y7_2.J(host.getViewModel().dialogVisible, initialValue, composer2, 48);

                    // The casts assume uiState emits an AccountPhotoUiState and photoUri emits a
                    // Uri. A null Uri passes the cast.
                    AccountPhotoUiState uiState = (AccountPhotoUiState) uiStateDelegate.getValue();
                    AuthState authState = (AuthState) authStateDelegate.getValue();
                    Uri photoUri = (Uri) photoUriDelegate.getValue();
                    // Unboxing to boolean: a null from the loading or dialog delegate throws
                    // NullPointerException.
                    boolean isLoading = (Boolean) loadingDelegate.getValue();
                    boolean showDifferentAccountsDialog =
                            (Boolean) dialogDelegate.getValue();

                    // Each callback is remembered and only recreated when its inputs changed
                    boolean hostChanged = composer2.h(host);
                    // Seven handlers follow. Each is reused from P unless its inputs changed, and
                    // the kind number picks the action it runs.
                    Object handler = composer2.P();
                    if (hostChanged || handler == p_2.b) {
                        handler = new PhotoScreenAction(host, 3);
                        composer2.m0(handler);
                    }
                    ob.a_2 onClose = (ob.a_2) handler;

                    hostChanged = composer2.h(host);
                    handler = composer2.P();
                    if (hostChanged || handler == p_2.b) {
                        handler = new ToggleHandler(host, 1);
                        composer2.m0(handler);
                    }
                    ob.c_2 onSelect = (ob.c_2) handler;

                    hostChanged = composer2.h(host);
                    handler = composer2.P();
                    if (hostChanged || handler == p_2.b) {
                        handler = new ToggleHandler(host, 2);
                        composer2.m0(handler);
                    }
                    ob.c_2 onSyncToggle = (ob.c_2) handler;

                    hostChanged = composer2.h(host);
                    handler = composer2.P();
                    if (hostChanged || handler == p_2.b) {
                        handler = new ToggleHandler(host, 0);
                        composer2.m0(handler);
                    }
                    ob.c_2 onDialogToggle = (ob.c_2) handler;

                    // The non-short-circuit | makes both h and f run every time. The handler is
                    // rebuilt when either host or photoUriDelegate changed.
                    boolean invalid = composer2.h(host) | composer2.f(photoUriDelegate);
                    handler = composer2.P();
                    if (invalid || handler == p_2.b) {
                        // Captures photoUriDelegate itself, not its current Uri.
                        handler = new LambdaDispatcher(17, host, photoUriDelegate);
                        composer2.m0(handler);
                    }
                    ob.c_2 onPhotoEvent = (ob.c_2) handler;

                    hostChanged = composer2.h(host);
                    handler = composer2.P();
                    if (hostChanged || handler == p_2.b) {
                        handler = new PhotoScreenAction(host, 0);
                        composer2.m0(handler);
                    }
                    ob.a_2 onPrimaryAction = (ob.a_2) handler;

                    hostChanged = composer2.h(host);
                    handler = composer2.P();
                    if (hostChanged || handler == p_2.b) {
                        // This last handler goes straight to AccountPhotoScreen's final callback
                        // slot.
                        handler = new PhotoScreenAction(host, 1);
                        composer2.m0(handler);
                    }
                    // Callback order is onClose, onSelect, onSyncToggle, onDialogToggle,
                    // onPhotoEvent, onPrimaryAction, then the last handler. ScreenLambda kind 0
                    // replays this call from its stored fields.
                    AccountPhotoComposables.AccountPhotoScreen(account, uiState, authState, photoUri, isLoading,
                            showDifferentAccountsDialog, onClose, onSelect, onSyncToggle, onDialogToggle,
                            onPhotoEvent, onPrimaryAction,
                            (ob.a_2) handler, composer2, 0, 0);
                } else {
                    composer2.V();
                }
                return E_2.a;
        }
    }
}
