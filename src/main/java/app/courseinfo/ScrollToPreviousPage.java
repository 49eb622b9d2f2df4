/*
 * Animates the pager back one page as a suspending lambda run by a coroutine. invoke makes a fresh
 * instance through create and runs invokeSuspend on it. That call starts animateScrollToPage with
 * a spring and suspends until the animation ends or fails.
 */
package app.courseinfo;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.foundation.pager.PagerState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScrollToPreviousPage extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final PagerState pagerState;

    public ScrollToPreviousPage(PagerState pagerState, Continuation continuation) {
        super(2, continuation);
        this.pagerState = pagerState;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ScrollToPreviousPage(pagerState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A new instance per call gives each run its own label, starting at 0.
        return ((ScrollToPreviousPage) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                // A label other than 0 or 1 means the state machine was resumed without being
                // started.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            // Reached on resume after the scroll, where a failure from the animation, including
            // cancellation, is rethrown.
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            PagerState pagerState = this.pagerState;
            // Example: on page 3 the target is 2, and on page 0 it is -1, which goes to
            // animateScrollToPage as it is (it keeps the page in range).
            int previousPage = pagerState.getCurrentPage() - 1;
            // label is set before the call, so a resume after suspension lands in the label 1
            // branch.
            this.label = 1;
            // spring(1, 400) uses damping ratio 1, which gives no overshoot, and stiffness 400,
            // which sets the speed.
            if (pagerState.animateScrollToPage(previousPage, 0.0F, AnimationSpecKt.spring(1.0F, 400.0F, null), this) == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        return Unit.INSTANCE;
    }
}
