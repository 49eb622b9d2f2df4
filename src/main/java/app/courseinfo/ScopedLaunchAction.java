/*
 * Handles the next button of the course info pager. While the pager can scroll forward, a tap
 * launches a scroll coroutine in the given scope; once it cannot, the tap calls onDone instead.
 * The check runs on every tap, so the tap that finds no forward room ends the flow.
 * CourseScreenContent passes onDismiss as onDone and a scope remembered with the composition.
 */
package app.courseinfo;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Next-button action. Variant 0 scrolls with IncrementLambda and any other with
 * IncrementLambdaAlt. When the pager cannot scroll forward, onDone runs instead of a scroll.
 */
public final class ScopedLaunchAction implements Function0 {
    public final int variant;
    public final PagerState pagerState;
    public final CoroutineScope scope;
    public final Function0 onDone;

    public ScopedLaunchAction(PagerState pagerState, CoroutineScope scope, Function0 onDone, int variant) {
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
                    PagerState pagerState = this.pagerState;
                    if (pagerState.getCanScrollForward()) {
                        IncrementLambda scroll = new IncrementLambda(pagerState);
                        // launch returns at once and the Job is not kept, so taps made before a
                        // scroll finishes each start their own coroutine.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, scroll);
                    } else {
                        // Runs synchronously on the caller's thread, before invoke returns Unit.
                        onDone.invoke();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    PagerState pagerState = this.pagerState;
                    if (pagerState.getCanScrollForward()) {
                        IncrementLambdaAlt scroll = new IncrementLambdaAlt(pagerState);
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, scroll);
                    } else {
                        onDone.invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
