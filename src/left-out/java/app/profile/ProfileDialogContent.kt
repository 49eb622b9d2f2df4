package app.profile

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import buttons.DialogButtons
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.x_2
import composed.ModifierMaterializer
import composition.KeyHashes
import layout.Arrangements
import layout.ColumnContentScope
import layout.ColumnPolicy
import layout.RowPolicy
import layout.Spacers
import layout.WeightScope
import material.IconViews
import material.Texts
import material.ThemeHolder
import node.NodeOps
import runtime.ComposeWriter
import app.profile.SettingsComposables
import tags.TaggedSpacing
import text.TextAlignment
import theme.ThemeColors
import theme.ThemeTypography
import ui.Alignments
import ui.UiModifier

// Card content: kind 0 is the leave-profile dialog, any other kind is a list of two action rows.
class ProfileDialogContent(
    @JvmField val confirmAction: () -> Unit,
    @JvmField val cancelAction: () -> Unit,
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Both branches read the arguments the same way: column scope, then composer, then changed
     * flags. Both always return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as ColumnContentScope
                val composer = p2 as ComposeWriter
                val changed = p3 as Int
                // When the changed flags masked with 0x11 equal 16, the second argument is false
                // and the composer may skip. Otherwise the whole body below is emitted again.
                if (composer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val base = UiModifier.Empty
                    val outerModifier = a_2.q(a_2.o(base, 40f, 0.0f, 2), 0.0f, 48f, 0.0f, 38f, 5)
                    val horizontalCenter = Alignments.centerHorizontally
                    // The outer column centers its children on both axes.
                    val outerMeasure = ColumnPolicy.create(Arrangements.center, horizontalCenter, composer, 54)
                    val outerKeyHash = composer.keyHash.hashCode()
                    val outerLocals = composer.localsMap()
                    val outerNodeModifier = ModifierMaterializer.materialize(outerModifier, composer)
                    val factory = NodeOps.constructor
                    // The outer column node stays open until the last endGroup in this branch, so
                    // the text group, spacer and button group all become its children.
                    composer.startNode()
                    // The first composition creates the node and later passes reuse it. The
                    // setters that follow run in both cases, so a reused node still gets the
                    // current policy, locals and modifier.
                    if (composer.isInserting) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    x_2.I(outerMeasure, composer, setMeasurePolicy)
                    val setLocals = NodeOps.setLocals
                    x_2.I(outerLocals, composer, setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    // The key hash is written only on first insertion or when it differs from the
                    // remembered value, so an unchanged hash causes no node update.
                    if (composer.isInserting || composer.rememberedValue() != outerKeyHash) {
                        KeyHashes.update(outerKeyHash, composer, outerKeyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    x_2.I(outerNodeModifier, composer, setModifier)
                    val weights = WeightScope
                    // The text group and the button group both take weight 1, so they share the
                    // leftover space equally.
                    val textGroupModifier = weights.weight(base, 1.0f)
                    val verticalCenter = Alignments.centerVertically
                    val topArrangement = Arrangements.top
                    val textGroupMeasure = RowPolicy.create(topArrangement, verticalCenter, composer, 48)
                    val textGroupKeyHash = composer.keyHash.hashCode()
                    val textGroupLocals = composer.localsMap()
                    val textGroupNodeModifier = ModifierMaterializer.materialize(textGroupModifier, composer)
                    composer.startNode()
                    if (composer.isInserting) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    x_2.I(textGroupMeasure, composer, setMeasurePolicy)
                    x_2.I(textGroupLocals, composer, setLocals)
                    if (composer.isInserting || composer.rememberedValue() != textGroupKeyHash) {
                        KeyHashes.update(textGroupKeyHash, composer, textGroupKeyHash, setKeyHash)
                    }
                    x_2.I(textGroupNodeModifier, composer, setModifier)
                    val iconModifier = c_2.l(base, 100f)
                    val iconPainter = x_2.B(2131231473, 0, composer)
                    val theme = ThemeHolder
                    // The icon has no content description and takes the accent tint from the
                    // theme.
                    IconViews.drawIcon(iconPainter, null, iconModifier, ThemeColors.colors(theme, composer).accent.tint, composer, 432, 0)
                    // The tag string passed with the 20f spacing identifies the title. The
                    // description below uses its own tag with 8f.
                    val titleModifier = c_2.d(
                        TaggedSpacing.spaceThenTag(base, 20f, composer, base, "txt_leave_profile_dialog_title"),
                        1.0f
                    )
                    val title = A_2.F(2131887013, composer)
                    val titleColor = ThemeColors.colors(theme, composer).textPrimary
                    val titleStyle = ThemeTypography.typography(theme, composer).headline
                    val centerAlignment = TextAlignment.center
                    Texts.drawText(
                        title, titleModifier, titleColor, 0L, null, 0L, TextAlignment(centerAlignment), 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 48, 0, 130040
                    )
                    val descriptionModifier = c_2.d(
                        TaggedSpacing.spaceThenTag(base, 8f, composer, base, "txt_leave_profile_dialog_description"),
                        1.0f
                    )
                    val description = A_2.F(2131886987, composer)
                    val descriptionColor = ThemeColors.colors(theme, composer).textSecondary
                    val descriptionStyle = ThemeTypography.typography(theme, composer).body
                    Texts.drawText(
                        description, descriptionModifier, descriptionColor, 0L, null, 0L, TextAlignment(centerAlignment), 0L,
                        0, false, 0, 0, null, descriptionStyle, composer, 48, 0, 130040
                    )
                    // This closes the text group. The spacer and the button group that follow are
                    // children of the outer column again.
                    composer.endGroup(true)
                    Spacers.spacer(c_2.p(base, 42f), composer)
                    val buttonGroupModifier = weights.weight(base, 1.0f)
                    val buttonGroupMeasure = RowPolicy.create(topArrangement, verticalCenter, composer, 48)
                    val buttonGroupKeyHash = composer.keyHash.hashCode()
                    val buttonGroupLocals = composer.localsMap()
                    val buttonGroupNodeModifier = ModifierMaterializer.materialize(buttonGroupModifier, composer)
                    composer.startNode()
                    if (composer.isInserting) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    x_2.I(buttonGroupMeasure, composer, setMeasurePolicy)
                    x_2.I(buttonGroupLocals, composer, setLocals)
                    if (composer.isInserting || composer.rememberedValue() != buttonGroupKeyHash) {
                        KeyHashes.update(buttonGroupKeyHash, composer, buttonGroupKeyHash, setKeyHash)
                    }
                    x_2.I(buttonGroupNodeModifier, composer, setModifier)
                    val confirmText = A_2.F(2131887012, composer)
                    val confirmColor = ThemeColors.colors(theme, composer).accent.primary
                    val confirmContent = ProfileComposables.confirmButtonContent
                    // Confirm is the filled, accent-colored button and runs confirmAction.
                    DialogButtons.filledButton(null, confirmText, confirmAction, false, 0L, confirmColor, confirmContent, composer, 1572864, 25)
                    Spacers.spacer(c_2.f(base, 16f), composer)
                    val cancelBackground = ThemeColors.colors(theme, composer).surface
                    val cancelTextColor = ThemeColors.colors(theme, composer).textPrimary
                    val cancelText = A_2.F(2131887011, composer)
                    val cancelContent = ProfileComposables.cancelButtonContent
                    // Cancel is drawn on the surface color with primary text and runs
                    // cancelAction.
                    DialogButtons.outlinedButton(
                        null, 0L, cancelBackground, cancelTextColor, cancelText, false, cancelAction, cancelContent, composer,
                        12582912, 35
                    )
                    // The first call closes the button group and the second closes the outer
                    // column. The three startNode calls and three endGroup calls must stay paired
                    // in this order.
                    composer.endGroup(true)
                    composer.endGroup(true)
                } else {
                    // Skipping keeps the nodes emitted on the previous pass unchanged.
                    composer.skipGroup()
                }
                return Unit
            }
            else -> {
                p1 as ColumnContentScope
                val composer = p2 as ComposeWriter
                val changed = p3 as Int
                if (composer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val rowModifier = c_2.d(UiModifier.Empty, 1.0f)
                    val topArrangement = Arrangements.top
                    val measure = RowPolicy.create(topArrangement, Alignments.top, composer, 0)
                    val keyHash = composer.keyHash.hashCode()
                    val locals = composer.localsMap()
                    val nodeModifier = ModifierMaterializer.materialize(rowModifier, composer)
                    val factory = NodeOps.constructor
                    composer.startNode()
                    if (composer.isInserting) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    x_2.I(measure, composer, NodeOps.setMeasurePolicy)
                    x_2.I(locals, composer, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.isInserting || composer.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    x_2.I(nodeModifier, composer, NodeOps.setModifier)
                    // The first row runs confirmAction and the second runs cancelAction, with a
                    // divider between them. Both rows pass the same fixed arguments.
                    SettingsComposables.actionRow(0, 2, A_2.F(2131887042, composer), composer, confirmAction, false)
                    SettingsComposables.divider(0, composer)
                    SettingsComposables.actionRow(0, 2, A_2.F(2131886996, composer), composer, cancelAction, false)
                    // This closes the single row node opened above.
                    composer.endGroup(true)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
        }
    }
}
