/*
 * Places one line of children when invoked with a placement scope. It reads the line's cross
 * offset, then walks [startIndex, endIndex) placing each placeable at its stored main axis
 * position and at a cross position from its alignment. The placeables and positions are captured
 * at construction, so every entry in the range must already be measured.
 */
package app.layout.flow

import androidx.compose.ui.layout.m
import unit.Direction

/**
 * Places the measured children of one line, aligning each on the cross axis by its own
 * alignment or, if it has none, by the provider's alignment.
 */
class PlaceChildrenBlock(
    @JvmField val crossAxisOffset: IntArray?,
    @JvmField val currentLineIndex: Int,
    @JvmField val startIndex: Int,
    @JvmField val endIndex: Int,
    @JvmField val placeables: Array<m?>,
    @JvmField val alignmentProvider: AlignmentProvider,
    @JvmField val crossAxisLayoutSize: Int,
    @JvmField val layoutDirection: Direction,
    @JvmField val mainAxisPositions: IntArray,
) : (Any?) -> Any? {

    override fun invoke(scope: Any?): Any? {
        val placementScope = scope as m.a_2
        val offsets = this.crossAxisOffset
        val lineOffset = if (offsets != null) offsets[currentLineIndex] else 0
        val start = startIndex
        for (index in start until endIndex) {
            // The !! fails if any entry in the range was left unmeasured.
            val placeable = placeables[index]!!
            val parentData = placeable.b()
            val weightData: WeightData? = if (parentData is WeightData) parentData else null
            // The FixedAlignmentProvider cast runs only for a child without its own
            // crossAxisAlignment.
            val alignment = weightData?.crossAxisAlignment
                ?: (alignmentProvider as FixedAlignmentProvider).alignment
            val height = placeable.Q()
            // The alignment receives the free cross space; for example, a layout size of 50 and a
            // Q() of 20 pass 30, and the line offset is then added.
            val crossPosition = alignment.align(crossAxisLayoutSize - height, layoutDirection) + lineOffset
            m.a_2.i(placementScope, placeable, this.mainAxisPositions[index - start], crossPosition)
        }
        return Unit
    }
}
