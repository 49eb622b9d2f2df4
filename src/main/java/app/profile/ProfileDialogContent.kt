/*
 * Emits the leave-profile card by calling the composer's node operations directly. In kind 0 it
 * builds a centered row with three children: a weighted column holding an icon, title and
 * description, a fixed spacer, and a second weighted column with the leave and keep-editing
 * buttons wired to confirmAction and cancelAction. Each node follows the same order: read the
 * measure policy, key hash, locals and modifier, open the node, create or reuse it, set its
 * properties, emit its children, then end it. Any other kind returns Unit and emits nothing.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.bridge.Composables
import components.Buttons
import androidx.compose.foundation.layout.Arrangement as Arrangements
import androidx.compose.ui.Alignment as Alignments
import org.openedx.app.R

// Card content: kind 0 is the leave-profile dialog, any other kind is a list of two action rows.
class ProfileDialogContent(
    @JvmField val confirmAction: () -> Unit,
    @JvmField val cancelAction: () -> Unit,
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Arguments arrive untyped: p1 must be the ColumnScope, p2 the Composer and p3 the changed
     * flags. The scope is only cast, never used, and a wrong type throws.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Bits 0x11 of changed decide whether the body may be skipped. With changed = 16,
                // 16 and 0x11 gives 16, so no change is reported and the composer may skip. With
                // 17 or 0 the result differs from 16, so the body runs.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val base = Modifier
                    // The row lays out its children in the space left inside 40dp on each side,
                    // 48dp above and 38dp below.
                    val outerModifier = base.padding(horizontal = 40f.dp).padding(top = 48f.dp, bottom = 38f.dp)
                    // The outer row centers its children on both axes.
                    val outerMeasure = Composables.rowMeasurePolicy(Arrangements.Center, Alignments.CenterVertically, composer)
                    // Key hash, locals and modifier are all read before the node is opened, in the
                    // same order that both inner columns repeat below.
                    val outerKeyHash = composer.compoundKeyHash
                    val outerLocals = composer.currentCompositionLocalMap
                    val outerNodeModifier = composer.materialize(outerModifier)
                    val factory = ComposeUiNode.Constructor
                    // The outer row node stays open until the last endGroup in this branch, so
                    // the text group, spacer and button group all become its children.
                    composer.startReusableNode()
                    // On first composition the composer is inserting and builds a new node from
                    // the factory. On recomposition it reuses the node already at this position,
                    // so the set calls below only update it.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Composables.set(composer, outerMeasure, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Composables.set(composer, outerLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is cached in the slot table, so on recomposition it is
                    // reapplied only when it differs from the remembered value; both columns use
                    // the same guard.
                    if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                        composer.updateRememberedValue(outerKeyHash)
                        composer.apply(outerKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Composables.set(composer, outerNodeModifier, setModifier)
                    // Both columns take weight 1 from the row scope, so they split equally what is
                    // left after the 42dp spacer: an inner width of 442dp leaves 400dp, or 200dp
                    // per column.
                    val weights = Composables.rowScope
                    val textGroupModifier = with(weights) { base.weight(1.0f) }
                    val horizontalCenter = Alignments.CenterHorizontally
                    val topArrangement = Arrangements.Top
                    // Children of each column stack from the top and are centered horizontally.
                    val textGroupMeasure = Composables.columnMeasurePolicy(topArrangement, horizontalCenter, composer)
                    val textGroupKeyHash = composer.compoundKeyHash
                    val textGroupLocals = composer.currentCompositionLocalMap
                    val textGroupNodeModifier = composer.materialize(textGroupModifier)
                    // The row is still open here, so this column becomes its first child, built
                    // with the same create-or-reuse and set steps as the row.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, textGroupMeasure, setMeasurePolicy)
                    Composables.set(composer, textGroupLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != textGroupKeyHash) {
                        composer.updateRememberedValue(textGroupKeyHash)
                        composer.apply(textGroupKeyHash, setKeyHash)
                    }
                    Composables.set(composer, textGroupNodeModifier, setModifier)
                    val iconModifier = base.size(100f.dp)
                    // The icon is 100dp square and tinted with the accent color from the app
                    // palette.
                    val iconPainter = Composables.painterResource(R.drawable.profile_leave_dialog, composer)
                    val colors = Composables.appColors(composer)
                    Composables.Icon(iconPainter, null, iconModifier, colors.accent.value.toLong(), composer, 432, 0)
                    // Test tags let UI tests find the title and the description. With fillMaxWidth
                    // and centered alignment, the text is centered across the column's full width.
                    val titleModifier = base.padding(top = 20f.dp).testTag("txt_leave_profile_dialog_title").fillMaxWidth(1.0f)
                    val title = Composables.stringResource(R.string.profile_leave_title, composer)
                    val titleColor = colors.textPrimary.value.toLong()
                    val titleStyle = Composables.appTypography(composer).titleLarge
                    val centerAlignment = TextAlign.Center
                    Composables.Text(
                        title, titleModifier, titleColor, 0L, null, 0L, centerAlignment, 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 48, 0, 130040
                    )
                    val descriptionModifier =
                        base.padding(top = 8f.dp).testTag("txt_leave_profile_dialog_description").fillMaxWidth(1.0f)
                    val description = Composables.stringResource(R.string.profile_leave_description, composer)
                    val descriptionColor = colors.textSecondary.value.toLong()
                    val descriptionStyle = Composables.appTypography(composer).bodyMedium
                    Composables.Text(
                        description, descriptionModifier, descriptionColor, 0L, null, 0L, centerAlignment, 0L,
                        0, false, 0, 0, null, descriptionStyle, composer, 48, 0, 130040
                    )
                    // This closes the text group. The spacer and the button group that follow are
                    // children of the outer row again.
                    composer.endNode()
                    // A fixed 42dp gap between the two weighted columns; its width is taken out
                    // before the weights share the rest.
                    Composables.Spacer(base.width(42f.dp), composer)
                    val buttonGroupModifier = with(weights) { base.weight(1.0f) }
                    val buttonGroupMeasure = Composables.columnMeasurePolicy(topArrangement, horizontalCenter, composer)
                    val buttonGroupKeyHash = composer.compoundKeyHash
                    val buttonGroupLocals = composer.currentCompositionLocalMap
                    val buttonGroupNodeModifier = composer.materialize(buttonGroupModifier)
                    // Opened after the text column has ended, so the button column becomes the
                    // row's third child, after the spacer.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, buttonGroupMeasure, setMeasurePolicy)
                    Composables.set(composer, buttonGroupLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != buttonGroupKeyHash) {
                        composer.updateRememberedValue(buttonGroupKeyHash)
                        composer.apply(buttonGroupKeyHash, setKeyHash)
                    }
                    Composables.set(composer, buttonGroupNodeModifier, setModifier)
                    val confirmText = Composables.stringResource(R.string.profile_leave, composer)
                    val confirmColor = colors.buttonText.value.toLong()
                    // The two buttons take their content from DialogIcons: leaveIcon for confirm
                    // and primaryIcon for cancel.
                    val confirmContent = DialogIcons.leaveIcon
                    // Confirm is the filled button and runs confirmAction.
                    Buttons.primaryButton(null, confirmText, confirmAction, false, 0L, confirmColor, confirmContent, composer, 1572864, 25)
                    // A 16dp vertical gap between the two buttons inside the button column.
                    Composables.Spacer(base.height(16f.dp), composer)
                    // Cancel uses the surface color as its background and the primary text color,
                    // and a tap on it runs cancelAction.
                    val cancelBackground = colors.colorScheme.surface.value.toLong()
                    val cancelTextColor = colors.textPrimary.value.toLong()
                    val cancelText = Composables.stringResource(R.string.profile_keep_editing, composer)
                    val cancelContent = DialogIcons.primaryIcon
                    Buttons.textButton(
                        null, 0L, cancelBackground, cancelTextColor, cancelText, false, cancelAction, cancelContent, composer,
                        12582912, 35
                    )
                    // The first call closes the button group and the second closes the outer
                    // row. The three startNode calls and three endGroup calls must stay paired
                    // in this order.
                    composer.endNode()
                    composer.endNode()
                } else {
                    // When the composer allows skipping, the whole group is passed over and the
                    // nodes from the last composition stay unchanged.
                    composer.skipToGroupEnd()
                }
                // Both the executed and the skipped path return Unit; the UI comes only from the
                // calls made on the composer.
                return Unit
            }
            // The other kind (two action rows: SettingsComposables.actionRow and divider, declared nowhere) stays in
            // src/left-out/java/app/profile/ProfileDialogContent.kt.
            else -> return Unit
        }
    }
}
