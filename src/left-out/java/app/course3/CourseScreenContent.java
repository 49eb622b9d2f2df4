package app.course3;

import com.google.android.gms.internal.cast.y7_2;

import app.alert.AlertDialogs;
import app.course.LoadCourseAction;
import app.dialog.DialogMetrics;
import app.function.ActionCallback;
import app.function.SuspendFunction2;
import app.runtime.Composer;
import app.runtime.ComposerCompanion;
import app.runtime.SyncState;
import app.ui.ComposableLambdas;
import app.util.Unit;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class CourseScreenContent implements SuspendFunction2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 wraps a kind-1 instance in the app theme. Any other kind draws the course screen
        // itself.
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    AlertDialogs.appTheme(false, ComposableLambdas.remember(-776636208, new CourseScreenContent(screen, route, 1), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                composer = (Composer) obj;
                changed = (Integer) obj2;
                PreferenceFlow.Companion companion = PreferenceFlow.instance;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    DialogMetrics dialogMetrics = DialogMetrics.INSTANCE;
                    long contentColor = AlertDialogs.palette(dialogMetrics, composer).colors.contentColor;
                    long accentColor = AlertDialogs.palette(dialogMetrics, composer).accentColor;
                    PreferenceFlow termViewModel = screen;
                    MutableStateFlow stateFlow = termViewModel.viewModel().uiState;
                    StateFlow flow = FlowKt.asStateFlow(stateFlow);
                    SyncState uiStateHolder = y7_2.u(flow, composer);
                    // Throws IllegalArgumentException unless type is exactly a CourseTab constant
                    // name.
                    CourseTab selectedTab = CourseTab.valueOf(termViewModel.viewModel().type);
                    UiState uiState = (UiState) uiStateHolder.getValue();
                    String apiHostUrl = termViewModel.viewModel().config.get("API_HOST_URL");
                    // Uses | rather than || so every changed check always runs and each input is
                    // recorded.
                    boolean inputsChanged = composer.changedInstance(termViewModel) | composer.changed(uiStateHolder)
                            | composer.changedLong(contentColor) | composer.changedLong(accentColor);
                    Object prevValue = composer.rememberedValue();
                    Object empty = ComposerCompanion.Empty;
                    // Rebuilds the retry action when any input changed or nothing is remembered
                    // yet. Otherwise the stored action is reused.
                    if (inputsChanged || prevValue == empty) {
                        ActionCallback loadAction = new LoadCourseAction(termViewModel, contentColor, accentColor, uiStateHolder, 2);
                        composer.updateRememberedValue(loadAction);
                        prevValue = loadAction;
                    }
                    ActionCallback onRetry = (ActionCallback) prevValue;
                    // onBack depends only on the screen, so it is rebuilt only when that instance
                    // changes or nothing is remembered yet.
                    boolean screenChanged = composer.changedInstance(termViewModel);
                    Object cachedValue = composer.rememberedValue();
                    if (screenChanged || cachedValue == empty) {
                        ActionCallback action = new CourseScreenAction(termViewModel, 1);
                        composer.updateRememberedValue(action);
                        cachedValue = action;
                    }
                    ActionCallback onBack = (ActionCallback) cachedValue;
                    // The final 0 passes no changed flags to the content.
                    CourseScreens.content(selectedTab, uiState, route, apiHostUrl, onRetry, onBack, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    public final int kind;
    public final PreferenceFlow screen;
    public final String route;

    public CourseScreenContent(PreferenceFlow preferenceFlow, String str, int i) {
        this.kind = i;
        this.screen = preferenceFlow;
        this.route = str;
    }
}
