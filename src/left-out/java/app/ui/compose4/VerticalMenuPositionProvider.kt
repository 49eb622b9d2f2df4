/*
 * Computes a popup menu's y coordinate from the anchor's top and height, the popup height and two
 * vertical alignments. equals, hashCode and toString work on its three fields, so instances
 * compare by value.
 */
package app.ui.compose4

import uicore.VerticalAlignment
import unit.PixelBounds

/**
 * Class to calculate the offset needed to align menu with the given anchor content.
 */
class VerticalMenuPositionProvider(
    val menuAlignment: VerticalAlignment,
    val anchorAlignment: VerticalAlignment,
    val offset: Int
) : MenuVerticalPosition {
    // Vertically position the expanded menu.
    override fun calculatePositionY(
        anchorBounds: PixelBounds,
        windowHeight: Long,
        popupHeight: Int
    ): Int {
        val anchor = anchorAlignment.align(0, anchorBounds.height())

        // Subtracting the menu's alignment point pins it to the anchor's. For example, anchor top
        // 300, anchorAlignment giving 48, menuAlignment giving 120 and offset 4 give 300 + 48 -
        // 120 + 4 = 232.
        val menu = -menuAlignment.align(0, popupHeight)

        // The offset is added as it is, with no layout-direction check, unlike the horizontal
        // provider.
        return anchorBounds.top + anchor + menu + offset
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerticalMenuPositionProvider) return false

        if (menuAlignment != other.menuAlignment) return false
        if (anchorAlignment != other.anchorAlignment) return false

        if (offset != other.offset) return false

        return true
    }

    /**
     * Uses the same three fields that equals compares, so equal providers hash alike.
     */
    override fun hashCode(): Int {
        var result = menuAlignment.hashCode()
        result = 31 * result + anchorAlignment.hashCode()
        result = 31 * result + offset.hashCode()
        return result
    }

    override fun toString(): String {
        return "Vertical(menuAlignment=$menuAlignment, anchorAlignment=" +
            "$anchorAlignment, offset=$offset)"
    }
}
