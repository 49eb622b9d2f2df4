/*
 * Computes a popup menu's x coordinate from the anchor's bounds, the popup width and two
 * horizontal alignments. equals, hashCode and toString work on its three constructor values, so
 * instances compare by value.
 */
package app.ui.compose4

import uicore.HorizontalAlignment
import unit.LayoutDirection
import unit.PixelBounds

/**
 * Class to calculate the offset needed to align menu with the given anchor content.
 */
class HorizontalMenuPositionProvider(
    val menuAlignment: HorizontalAlignment,
    val anchorAlignment: HorizontalAlignment,
    val offset: Int
) : MenuHorizontalPosition {
    // Horizontally position the expanded menu; the offset is mirrored for right-to-left layouts.
    override fun calculatePositionX(
        anchorBounds: PixelBounds,
        windowWidth: Long,
        popupWidth: Int,
        layoutDirection: LayoutDirection
    ): Int {
        val anchor = anchorAlignment.align(
            0,
            anchorBounds.width(),
            layoutDirection
        )

        // Negated so that the menu's own alignment point lands on the anchor's. For example,
        // anchor left 40, anchorAlignment giving 100, menuAlignment giving 80 and offset 8 in Ltr
        // give x = 40 + 100 - 80 + 8 = 68.
        val menu = -menuAlignment.align(
            0,
            popupWidth,
            layoutDirection
        )

        // Any direction other than Ltr negates the offset, so it moves the menu the other way.
        val popUpOffset = if (layoutDirection == LayoutDirection.Ltr) {
            offset
        } else {
            -offset
        }

        return anchorBounds.left + anchor + menu + popUpOffset
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalMenuPositionProvider) return false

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
        return "Horizontal(menuAlignment=$menuAlignment, anchorAlignment=" +
            "$anchorAlignment, offset=$offset)"
    }
}
