/*
 * Builds an open path that runs from the bottom-left corner up to the top-left, across to the
 * top-right and down to the bottom-right of the given size. It stores that path in the shared
 * holder and strokes it with a stroke width and corner radius converted from density-independent
 * units to pixels.
 */
package app.ui.compose2

import android.graphics.CornerPathEffect
import kotlin.jvm.internal.Ref

class CornerEdgeDrawer(
    @JvmField val pathHolder: Ref.ObjectRef<Any?>,
    @JvmField val strokeWidth: Float,
    @JvmField val cornerRadius: Float,
    @JvmField val width: Float,
    @JvmField val height: Float,
) : Function1<Any?, Any?> {
    // Draws the content, then an open outline along the left, top and right edges with rounded corners.
    override fun invoke(p0: Any?): Any? {
        val drawScope = p0 as J0.c_2
        val ds = drawScope as a1.N_2
        ds.a()
        val nativePathImpl = H0.p_2.a()
        // Each point is a fraction of width or height. The pair (0, 1) is the bottom-left, so the
        // path starts at the bottom edge and ends at (width, height).
        val mx = width * (0.0f).toFloat()
        val my2 = height * (1.0f).toFloat()
        nativePathImpl.a.moveTo(mx, my2)
        val lx = width * (0.0f).toFloat()
        val ly = height * (0.0f).toFloat()
        nativePathImpl.d(lx, ly)
        val cx1 = width * (1.0f).toFloat()
        val cy1 = height * (0.0f).toFloat()
        nativePathImpl.d(cx1, cy1)
        val cx2 = width * (1.0f).toFloat()
        val cy2 = height * (1.0f).toFloat()
        nativePathImpl.d(cx2, cy2)
        // Publishes the freshly built path through the shared holder, replacing whatever it held
        // before.
        pathHolder.element = nativePathImpl
        val color = H0.H_2.d
        val strokeWidthPx = ds.toPx_0680j_4(strokeWidth)
        val cornerRadiusPx = ds.toPx_0680j_4(cornerRadius)
        // CornerPathEffect rounds each join with the pixel radius, so the two top corners become
        // arcs instead of sharp angles.
        val pathEffect = H0.m(CornerPathEffect(cornerRadiusPx))
        J0.f_2.h(drawScope, nativePathImpl, color, 0.0f, J0.k_2(strokeWidthPx, 0.0f, 0, 0, pathEffect, 14), 52)
        return Unit
    }
}
