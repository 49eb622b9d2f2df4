package app.search;

import androidx.lifecycle.I_2;

import app.sync.SyncAccount;
import app.sync.SyncStatus;
import app.theme.AppTheme;

import collections.EmptyList;

import com.google.android.gms.internal.cast.A_2;
import com.google.android.gms.internal.cast.Q5_2;
import com.google.android.gms.internal.cast.y7_2;

import composition.ComposableLambdas;

import functions.ActionFn;
import functions.Function0;
import functions.Function2;

import lang.Unit;

import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.State;

/**
 * Composable body chosen by $id. Id 0 wraps the screen in AppTheme, and any other id renders the
 * screen itself.
 */
public final class ContentLambda implements Function2 {
    public final int $id;
    public final SyncViewModel block;

    public ContentLambda(SyncViewModel syncViewModel, int i) {
        this.$id = i;
        this.block = syncViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.$id;
        SyncViewModel syncViewModel = this.block;
        switch (id) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                SyncViewModel.Companion companion = SyncViewModel.Companion;
                // The body runs unless the two low bits of changed equal 2. In that case
                // skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The nested lambda is built with id 1, so it takes the default branch. Key
                    // 149567513 identifies its remembered lambda.
                    AppTheme.apply(false, ComposableLambdas.rememberComposableLambda(149567513,
                            new ContentLambda(syncViewModel, 1), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                SyncViewModel.Companion companion = SyncViewModel.Companion;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    SyncAccount syncAccount = Q5_2.K(composer);
                    // Until the view state source emits, the screen sees SearchState(0,
                    // EmptyList). syncStatus starts as null and is passed on as null.
                    State state = y7_2.J(syncViewModel.getUiState().viewState,
                            new SearchState(0, EmptyList.INSTANCE), composer, 0);
                    State state2 = y7_2.t(syncViewModel.getUiState().syncStatus, null, null, composer, 48, 2);
                    I_2 enabledData = syncViewModel.getUiState().enabled;
                    // The same FALSE is the initial value for both enabled and searching.
                    Boolean f = Boolean.FALSE;
                    State state3 = y7_2.J(enabledData, f, composer, 48);
                    State state4 = y7_2.J(syncViewModel.getUiState().searching, f, composer, 48);
                    ViewState viewState = (ViewState) state.getValue();
                    SyncStatus syncStatus = (SyncStatus) state2.getValue();
                    boolean searching = (Boolean) state4.getValue();
                    boolean enabled = (Boolean) state3.getValue();

                    // Each callback is remembered and recreated only when the view model instance changes.
                    boolean changed1 = composer.changedInstance(syncViewModel);
                    // rememberedValue takes no key, so these five remember blocks read their slots
                    // by position. Keep their order and count fixed between compositions.
                    Object value1 = composer.rememberedValue();
                    if (changed1 || value1 == ComposerCompanion.EMPTY) {
                        value1 = new ClearStateTask(syncViewModel, 0);
                        composer.updateRememberedValue(value1);
                    }
                    ActionFn firstCallback = (ActionFn) value1;

                    boolean changed2 = composer.changedInstance(syncViewModel);
                    Object value2 = composer.rememberedValue();
                    if (changed2 || value2 == ComposerCompanion.EMPTY) {
                        value2 = new ClearStateTask(syncViewModel, 1);
                        composer.updateRememberedValue(value2);
                    }
                    ActionFn secondCallback = (ActionFn) value2;

                    boolean changed3 = composer.changedInstance(syncViewModel);
                    Object value3 = composer.rememberedValue();
                    if (changed3 || value3 == ComposerCompanion.EMPTY) {
                        value3 = new ViewModelAction(syncViewModel, 1);
                        composer.updateRememberedValue(value3);
                    }
                    Function0 firstAction = (Function0) value3;

                    boolean changed4 = composer.changedInstance(syncViewModel);
                    Object value4 = composer.rememberedValue();
                    if (changed4 || value4 == ComposerCompanion.EMPTY) {
                        value4 = new ViewModelAction(syncViewModel, 2);
                        composer.updateRememberedValue(value4);
                    }
                    Function0 secondAction = (Function0) value4;

                    boolean changed5 = composer.changedInstance(syncViewModel);
                    Object value5 = composer.rememberedValue();
                    if (changed5 || value5 == ComposerCompanion.EMPTY) {
                        value5 = new ViewModelAction(syncViewModel, 3);
                        composer.updateRememberedValue(value5);
                    }
                    // The fifth callback is cast inline. ScaffoldRenderLambda passes these same
                    // ten values to A_2.e in the same order.
                    A_2.e(syncAccount, viewState, syncStatus, searching, enabled, firstCallback, secondCallback,
                            firstAction, secondAction, (Function0) value5, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
