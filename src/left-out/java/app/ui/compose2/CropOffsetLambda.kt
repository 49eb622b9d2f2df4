/*
 * Also switches on mode. Mode 0 reads the packed size from the cache scope and returns a draw
 * callback for the left, top and right edges, passing offsetX as the stroke width and offsetY as
 * the corner radius. Other modes place the measured content at a negative pixel offset, so the
 * trimmed margins fall outside the reported bounds.
 */
package app.ui.compose2

import kotlin.jvm.internal.Ref

class CropOffsetLambda(
    @JvmField val offsetX: Float,
    @JvmField val offsetY: Float,
    @JvmField val mode: Int,
    @JvmField val arg: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val pathHolder = arg as Ref.ObjectRef<Any?>
                val cacheDrawScope = p1 as E0.g_2
                // The size is packed as two float bit patterns: width in the high half, height in the low half.
                val height = Float.fromBits((cacheDrawScope.a.d() and 0xffffffffL).toInt())
                val width = Float.fromBits((cacheDrawScope.a.d() shr 32).toInt())
                return cacheDrawScope.a(
                    CornerEdgeDrawer(
                        pathHolder,
                        offsetX,
                        offsetY,
                        width,
                        height,
                    )
                )
            }
            else -> {
                val measurable = arg as androidx.compose.ui.layout.m
                val scope = p1 as androidx.compose.ui.layout.m.a_2
                val placementScope = scope
                val placeable = measurable
                // Negating moves the content up and left. With density 2 and offsetX 4, x is -8,
                // which is half of the 16 pixels removed from the width.
                val i = -(placementScope.density * offsetX).toInt()
                val i1 = -(placementScope.density * offsetY).toInt()
                androidx.compose.ui.layout.m.a_2.k(placementScope, placeable, i, i1)
                return Unit
            }
        }
    }
}
