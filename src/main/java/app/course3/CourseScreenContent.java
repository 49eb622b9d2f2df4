/*
 * Renders the course screen as composable content in two layers picked by kind. Kind 0 wraps a
 * remembered kind 1 instance in AppTheme. Kind 1 collects the view model's UI state, resolves the
 * tab and API host, remembers a retry action and a back action, and passes everything to
 * CourseScreens.content. Both layers share the same screen and route fields.
 */
package app.course3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.compose.bridge.Composables;
import app.course.LoadCourseAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class CourseScreenContent implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // Work runs unless the low two bits of changed equal 2 and the composer allows a
                // skip.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The nested instance uses kind 1, so kind 0 is the entry point and kind 1 the
                    // themed body; -776636208 keys the remembered lambda.
                    Composables.INSTANCE.AppTheme(false, Composables.INSTANCE.rememberComposableLambda(-776636208, new CourseScreenContent(screen, route, 1), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                composer = (Composer) obj;
                changed = (Integer) obj2;
                PreferenceFlow.Companion companion = PreferenceFlow.instance;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    long contentColor = Composables.INSTANCE.textPrimary(composer);
                    long accentColor = Composables.INSTANCE.accent(composer);
                    PreferenceFlow termViewModel = screen;
                    MutableStateFlow stateFlow = termViewModel.viewModel().uiState;
                    StateFlow flow = FlowKt.asStateFlow(stateFlow);
                    State uiStateHolder = Composables.INSTANCE.collectAsState(flow, composer);
                    // valueOf throws IllegalArgumentException unless type is exactly "Handouts" or
                    // "Announcements".
                    CourseTab selectedTab = CourseTab.valueOf(termViewModel.viewModel().type);
                    UiState uiState = (UiState) uiStateHolder.getValue();
                    String apiHostUrl = termViewModel.viewModel().config.get("API_HOST_URL");
                    // The non-short-circuit | runs every changed call, so each input is compared
                    // and recorded on every pass.
                    boolean inputsChanged = composer.changedInstance(termViewModel) | composer.changed(uiStateHolder)
                            | composer.changed(contentColor) | composer.changed(accentColor);
                    // The two remembered slots are read in a fixed order; swapping or
                    // conditionally skipping either block would hand each slot the other's cached
                    // action.
                    Object prevValue = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // The cached retry action survives recomposition and is rebuilt only when an
                    // input changed or nothing is stored yet, as on first composition.
                    if (inputsChanged || prevValue == empty) {
                        Function0 loadAction = new LoadCourseAction(termViewModel, contentColor, accentColor, uiStateHolder, 2);
                        composer.updateRememberedValue(loadAction);
                        prevValue = loadAction;
                    }
                    Function0 onRetry = (Function0) prevValue;
                    // The back action depends only on the screen instance, so a colour or state
                    // change keeps the same object.
                    boolean screenChanged = composer.changedInstance(termViewModel);
                    Object cachedValue = composer.rememberedValue();
                    if (screenChanged || cachedValue == empty) {
                        Function0 action = new CourseScreenAction(termViewModel, 1);
                        composer.updateRememberedValue(action);
                        cachedValue = action;
                    }
                    Function0 onBack = (Function0) cachedValue;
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
