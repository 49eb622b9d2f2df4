/*
 * Lays out a horizontal row of two action rows split by a divider, for any kind other than 0. When
 * the composer says the group should run, it builds the row's measure policy, opens a layout node,
 * creating it while inserting and reusing it otherwise, and sets the node's measure policy,
 * locals, key hash and modifier before emitting the children and closing the node. Otherwise it
 * skips the group.
 */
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

// The primary constructor and kind 0 are in src/main/java/app/profile/ProfileDialogContent.kt.
class ProfileDialogContent : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            else -> {
                // This cast only checks p1's type, and a wrong type throws ClassCastException.
                p1 as ColumnContentScope
                val composer = p2 as ComposeWriter
                val changed = p3 as Int
                // The second argument is true unless the 0x11 bits equal exactly 16. For example,
                // changed 16 gives false and changed 17 gives true.
                if (composer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                    val rowModifier = c_2.d(UiModifier.Empty, 1.0f)
                    val topArrangement = Arrangements.top
                    val measure = RowPolicy.create(topArrangement, Alignments.top, composer, 0)
                    val keyHash = composer.keyHash.hashCode()
                    val locals = composer.localsMap()
                    val nodeModifier = ModifierMaterializer.materialize(rowModifier, composer)
                    val factory = NodeOps.constructor
                    // startNode has to come before createNode or reuseNode, and endGroup(true)
                    // below closes this node.
                    composer.startNode()
                    if (composer.isInserting) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    x_2.I(measure, composer, NodeOps.setMeasurePolicy)
                    x_2.I(locals, composer, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs, so an unchanged hash leaves the node as it is.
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
                    // In this branch no node is opened and no children are emitted.
                    composer.skipGroup()
                }
                return Unit
            }
        }
    }
}
