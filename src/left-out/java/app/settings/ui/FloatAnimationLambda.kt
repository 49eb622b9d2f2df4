/*
 * Suspending block that passes targetValue and a value built by z.v_2.h to animatable's c.
 */
package app.settings.ui

import kotlinx.coroutines.CoroutineScope

class FloatAnimationLambda(
    private val animatable: z.c_2,
    private val targetValue: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(name: CoroutineScope) {
        animatable.c(targetValue, z.v_2.h(1000, 2, z.B_2.b))
    }
}
