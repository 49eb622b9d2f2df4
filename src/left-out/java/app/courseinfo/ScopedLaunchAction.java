package app.courseinfo;

import M.K_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Next-button action. Variant 0 scrolls with SideLayoutNextPage and any other with
 * InlineLayoutNextPage. When d() is false, onDone runs instead of a scroll.
 */
public final class ScopedLaunchAction implements Function0 {
    public final int variant;
    public final K_2 pagerState;
    public final CoroutineScope scope;
    public final Function0 onDone;

    public ScopedLaunchAction(K_2 pagerState, CoroutineScope scope, Function0 onDone, int variant) {
        this.variant = variant;
        this.pagerState = pagerState;
        this.scope = scope;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // scrolls on while the pager can move forward, otherwise finishes
                    K_2 pagerState = this.pagerState;
                    if (pagerState.d()) {
                        SideLayoutNextPage scroll = new SideLayoutNextPage(pagerState, null);
                        // launch returns at once. The scroll runs in scope, and Unit comes back
                        // without waiting for it.
                        BuildersKt.launch$default(scope, null, null, scroll, 3, null);
                    } else {
                        // onDone is the onDismiss that CourseScreenContent passes in, so a press
                        // with no forward move ends the flow.
                        onDone.invoke();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    K_2 pagerState = this.pagerState;
                    if (pagerState.d()) {
                        InlineLayoutNextPage scroll = new InlineLayoutNextPage(pagerState, null);
                        BuildersKt.launch$default(scope, null, null, scroll, 3, null);
                    } else {
                        onDone.invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
