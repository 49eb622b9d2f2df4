package app.courseinfo;

import M.K_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that scrolls pagerState one page back. label is 0 on the first run and 1 after
 * resuming from suspension.
 */
public final class ScrollToPreviousPage extends SuspendLambda implements Function2 {
    public int label;
    public final K_2 pagerState;

    public ScrollToPreviousPage(K_2 pagerState, Continuation continuation) {
        super(2, continuation);
        this.pagerState = pagerState;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ScrollToPreviousPage(pagerState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ScrollToPreviousPage) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        // Only labels 0 and 1 occur, so any other value means resume was called without invoke.
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            q2.j_2.n0(result);
        } else {
            q2.j_2.n0(result);
            K_2 pagerState = this.pagerState;
            // Example: on page 3 the target is 2, and on page 0 it is -1, which goes to K_2.g as
            // it is.
            int previousPage = pagerState.k() - 1;
            // label is set before the suspending call, so a resume goes to the label 1 branch and
            // finishes with Unit.
            this.label = 1;
            if (K_2.g(pagerState, previousPage, this) == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        return Unit.INSTANCE;
    }
}
