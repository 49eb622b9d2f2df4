/*
 * Supplies the composable content of AccountPhotoFragment in two stages of one class. Kind 0 runs
 * ThemeKt.AppTheme around a remembered lambda that holds a new SettingsScreenContent of kind 1.
 * Kind 1 collects five view model StateFlows and remembers seven callbacks built from
 * PhotoScreenAction, ToggleHandler and LambdaDispatcher. It passes them, with the window size, to
 * AccountPhotoComposables.AccountPhotoScreen. In either stage, skipToGroupEnd runs instead when
 * shouldExecute returns false.
 */
package app.profile;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import app.compose.bridge.Composables;
import app.course.cache.LambdaDispatcher;
import app.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.StateFlow;

import window.WindowSize;
import window.WindowSizeKt;

public final class SettingsScreenContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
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
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // The condition is false only when the low two bits of changed are 2, for example
                // changed 2 or 6; the theme call is then skipped.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ThemeKt.AppTheme(false,
                            (kotlin.jvm.functions.Function2) Composables.INSTANCE.rememberComposableLambda(450187014, new SettingsScreenContent(host, 1),
                                    composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            default:
                Composer composer2 = (Composer) p1;
                int changed_0 = (Integer) p2;
                if (composer2.shouldExecute((changed_0 & 3) != 2, changed_0 & 1)) {
                    // windowSize is the screen's first argument and is computed before any state
                    // is collected.
                    WindowSize windowSize = WindowSizeKt.rememberWindowSize(composer2, 0);
                    // The view model's states are StateFlows, collected from their current values.
                    State uiStateDelegate =
                            SnapshotStateKt.collectAsState(host.getViewModel().getUiState(), null, composer2, 0, 1);

                    State photoUriDelegate =
                            SnapshotStateKt.collectAsState(host.getViewModel().getSelectedImageUri(), null, composer2, 0, 1);

                    StateFlow<Boolean> loading = host.getViewModel().isImageLoading();
                    State loadingDelegate =
                            SnapshotStateKt.collectAsState(loading, null, composer2, 0, 1);

                    State dialogDelegate =
                            SnapshotStateKt.collectAsState(host.getViewModel().getDialogVisible(), null, composer2, 0, 1);

                    // The photo's sheet (change, remove or keep): PickerActions 1 opens it, the default closes it.
                    State sheetDelegate =
                            SnapshotStateKt.collectAsState(host.getViewModel().getShowImageDialog(), null, composer2, 0, 1);

                    // These casts run on every composition; a null from the loading or dialog flow
                    // would throw NullPointerException when unboxed into a boolean.
                    ProfileState uiState = (ProfileState) uiStateDelegate.getValue();
                    Uri photoUri = (Uri) photoUriDelegate.getValue();
                    boolean isLoading = (Boolean) loadingDelegate.getValue();
                    boolean showDifferentAccountsDialog =
                            (Boolean) dialogDelegate.getValue();

                    // Each callback is remembered and only recreated when its inputs changed
                    boolean hostChanged = composer2.changedInstance(host);
                    Object handler = composer2.rememberedValue();
                    if (hostChanged || handler == Composer.Companion.getEmpty()) {
                        // PhotoScreenAction kind 3 becomes onClose, the sixth argument of
                        // AccountPhotoScreen.
                        handler = new PhotoScreenAction(host, 3);
                        composer2.updateRememberedValue(handler);
                    }
                    Function0 onClose = (Function0) handler;

                    hostChanged = composer2.changedInstance(host);
                    handler = composer2.rememberedValue();
                    if (hostChanged || handler == Composer.Companion.getEmpty()) {
                        // ToggleHandler kinds 1, 2 and 0, in that order, become onSelect,
                        // onSyncToggle and onDialogToggle; kind 2 forwards the Boolean to
                        // setSyncEnabled.
                        handler = new ToggleHandler(host, 1);
                        composer2.updateRememberedValue(handler);
                    }
                    Function1 onSelect = (Function1) handler;

                    hostChanged = composer2.changedInstance(host);
                    handler = composer2.rememberedValue();
                    if (hostChanged || handler == Composer.Companion.getEmpty()) {
                        handler = new ToggleHandler(host, 2);
                        composer2.updateRememberedValue(handler);
                    }
                    Function1 onSyncToggle = (Function1) handler;

                    hostChanged = composer2.changedInstance(host);
                    handler = composer2.rememberedValue();
                    if (hostChanged || handler == Composer.Companion.getEmpty()) {
                        // ToggleHandler kind 0 sets getDialogVisible from the Boolean, and on
                        // false it also pops the back stack.
                        handler = new ToggleHandler(host, 0);
                        composer2.updateRememberedValue(handler);
                    }
                    Function1 onDialogToggle = (Function1) handler;

                    // Unlike the others, this callback also depends on photoUriDelegate. Using |
                    // rather than || makes both changed checks run every time, so the composer
                    // sees the same sequence of checks on each pass.
                    boolean invalid = composer2.changedInstance(host) | composer2.changed(photoUriDelegate);
                    handler = composer2.rememberedValue();
                    if (invalid || handler == Composer.Companion.getEmpty()) {
                        // LambdaDispatcher with code 17 captures the State object itself rather
                        // than its current Uri.
                        handler = new LambdaDispatcher(17, host, photoUriDelegate);
                        composer2.updateRememberedValue(handler);
                    }
                    Function1 onPhotoEvent = (Function1) handler;

                    hostChanged = composer2.changedInstance(host);
                    handler = composer2.rememberedValue();
                    if (hostChanged || handler == Composer.Companion.getEmpty()) {
                        // PhotoScreenAction kind 0 is onPrimaryAction, the eleventh argument.
                        handler = new PhotoScreenAction(host, 0);
                        composer2.updateRememberedValue(handler);
                    }
                    Function0 onPrimaryAction = (Function0) handler;

                    hostChanged = composer2.changedInstance(host);
                    handler = composer2.rememberedValue();
                    if (hostChanged || handler == Composer.Companion.getEmpty()) {
                        // PhotoScreenAction kind 1 has no named local; it reaches the screen as
                        // the twelfth argument through handler.
                        handler = new PhotoScreenAction(host, 1);
                        composer2.updateRememberedValue(handler);
                    }
                    // PhotoScreenAction 2 and 4 and PickerActions 5 are built anew on every run
                    // without remembering, so their identity changes on each recomposition. The
                    // sheet flag is read inline as the thirteenth argument, and two trailing 0s
                    // end the call.
                    AccountPhotoComposables.AccountPhotoScreen(windowSize, uiState, photoUri, isLoading,
                            showDifferentAccountsDialog, onClose, onSelect, onSyncToggle, onDialogToggle,
                            onPhotoEvent, onPrimaryAction,
                            (Function0) handler, (Boolean) sheetDelegate.getValue(), new PhotoScreenAction(host, 2),
                            new PhotoScreenAction(host, 4), (Function0) new PickerActions(host, 5), composer2, 0, 0);
                } else {
                    // Reached when shouldExecute returns false; nothing above is collected or
                    // remembered on this pass.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
