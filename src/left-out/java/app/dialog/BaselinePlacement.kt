package app.dialog

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import app.tokens.AlertDialogKt

/**
 * Placement of the title and text labels inside a container.
 * When both labels exist, the title is positioned from its baselines and the text is placed
 * above it, both horizontally centred; if only one label is present, it is placed at x = 0
 * and vertically centred.
 *
 * @property titlePlaceable The title [Placeable], or `null`.
 * @property textPlaceable The text [Placeable], or `null`.
 * @property density The [MeasureScope] used for converting dimensions to pixels.
 * @property width Total width of the container.
 * @property height Total height of the container.
 * @property naturalHeight The first baseline of the title, required when both labels exist.
 * @property tempValue The last baseline of the title, required when both labels exist.
 */
class BaselinePlacement(
    val titlePlaceable: Placeable?,
    val textPlaceable: Placeable?,
    val density: MeasureScope,
    val width: Int,
    val height: Int,
    val naturalHeight: Int?,
    val tempValue: Int?
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val title = titlePlaceable
        val text = textPlaceable
        with(scope) {
            if (title != null && text != null) {
                // Both baselines must be non-null when both labels are present, or these
                // assertions throw.
                val firstBaseline = naturalHeight!!
                val lastBaseline = tempValue!!
                // Equal first and last baselines mean the title measured as a single line.
                val baselineOffset = if (firstBaseline == lastBaseline) {
                    Dialog.SingleLineTextBaseline
                } else {
                    Dialog.DoubleLineTextBaseline
                }
                val titleOffset = with(density) {
                    baselineOffset.roundToPx() + AlertDialogKt.BaselinePadding.roundToPx()
                }
                // Placing the text at titleY - textOffset puts its bottom BaselineSpacing above
                // the title's first baseline.
                val textOffset = with(density) { Dialog.BaselineSpacing.roundToPx() } +
                    text.height - firstBaseline
                // Example: height 120, lastBaseline 40, titleOffset 30 gives titleY 50, putting
                // the title's last baseline 30 px above the bottom.
                val titleY = height - lastBaseline - titleOffset
                title.placeRelative((width - title.width) / 2, titleY)
                text.placeRelative((width - text.width) / 2, titleY - textOffset)
            } else if (title != null) {
                // A single label sits at the start edge, x = 0, and is not centred horizontally
                // like the two-label case.
                title.placeRelative(0, (height - title.height) / 2)
            } else if (text != null) {
                text.placeRelative(0, (height - text.height) / 2)
            }
        }
    }
}
