/*
 * Chooses its behaviour by mode. Mode 0 is a measure step: it shrinks the measured size by twice
 * each offset and places the content through CropOffsetLambda. Any other mode builds a draw-cache
 * modifier around CropOffsetLambda, giving it a new path holder.
 */
package app.ui.compose2

import kotlin.jvm.internal.Ref

class CropModifierLambda(
    @JvmField val offsetX: Float,
    @JvmField val offsetY: Float,
    @JvmField val mode: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val scope = p1 as androidx.compose.ui.layout.k_2
                val physicalPixels = p2 as Y0.J_2
                val pdf2 = p3 as x1.b_2
                val m = physicalPixels.p(pdf2.a)
                // Example: a placeable 100 pixels wide, with offsetX 4 dp at density 2, reports a
                // width of 100 - 16 = 84.
                val width = m.a_5 - scope.toPx_0680j_4(offsetX * 2).toInt()
                val height = m.b - scope.toPx_0680j_4(offsetY * 2).toInt()
                return androidx.compose.ui.layout.k_2.g0(scope, width, height, CropOffsetLambda(offsetX, offsetY, 1, m))
            }
            else -> {
                val scope = p1 as A0.w_2
                val composer = p2 as n0.u_2
                composer.b0(809803263)
                // A new holder is made each time this branch runs and is passed only to the draw
                // lambda.
                val capturedPathHolder = Ref.ObjectRef<Any?>()
                val cacheModifier = androidx.compose.ui.draw.a_2.b(
                    A0.w_2.N,
                    CropOffsetLambda(offsetX, offsetY, 0, capturedPathHolder)
                )
                val captured = scope.h(cacheModifier)
                composer.q(false)
                return captured
            }
        }
    }
}
