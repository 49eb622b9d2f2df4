/*
 * Supplies the composable content of CalendarFragment in two stages of one class. Kind 0 runs
 * AppTheme around a remembered lambda that holds a new ContentLambda of kind 1. Kind 1 collects
 * the view model's UI state, reads getHasNoPastDue and isRefreshing, and draws DatesScreen with a
 * dispatcher bound to the fragment. In either stage, skipToGroupEnd runs instead when
 * shouldExecute returns false.
 */
package account.viewmodel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.compose.bridge.Composables;
import app.core.UIMessageSource;
import app.course.cache.LambdaDispatcher2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowKt;

public final class ContentLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final CalendarFragment owner;

    public ContentLambda(CalendarFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        CalendarFragment host = this.owner;
        switch (kind) {
            case 0:
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                int flags = CalendarFragment.FLAGS;
                // (changed & 3) != 2 is false only when the low two bits are exactly 2; for
                // example, changed 2 or 6 passes false, while 0, 1 or 3 pass true.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Composables.INSTANCE.AppTheme(false,
                            Composables.INSTANCE.rememberComposableLambda(-2117363659, new ContentLambda(host, 1), composer),
                            composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            default:
                Composer composer2 = (Composer) p1;
                int changed2 = (Integer) p2;
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    // asStateFlow wraps getUiState in a read-only StateFlow before it is
                    // collected; the collected value is cast to DatesUIState below.
                    State<DatesUIState> uiStateDelegate =
                            Composables.INSTANCE.collectAsState(FlowKt.asStateFlow(host.getViewModel().getUiState()), composer2);

                    Object mutableState1 = uiStateDelegate.getValue();
                    UIMessageSource authState = host.getViewModel();
                    boolean value = host.getViewModel().getHasNoPastDue();
                    boolean value1 = host.getViewModel().isRefreshing();
                    boolean hostChanged = composer2.changedInstance(host);
                    Object dispatcher = composer2.rememberedValue();
                    // LambdaDispatcher2(22, host) is rebuilt only for a different host or an empty
                    // slot, so DatesScreen keeps the same callback instance across recompositions.
                    if (hostChanged || dispatcher == Composer.Companion.getEmpty()) {
                        dispatcher = new LambdaDispatcher2(22, host);
                        composer2.updateRememberedValue(dispatcher);
                    }
                    DatesComposablesKt.DatesScreen((DatesUIState) mutableState1, authState, value,
                            value1, (Function1) dispatcher, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
