package app.compose.lambda

import java.util.Date

import kotlinx.coroutines.CoroutineScope

import n0.s1_2

class AutoScrollLambda(
    private val index: Int,
    private val scroller: J.w_2,
    private val timer: s1_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        // Step back one item once more than three seconds have passed since the stored time.
        if (index > 1 && timer.e() + 3000L < Date().time) {
            scroller.f(index - 1)
        }
    }
}
