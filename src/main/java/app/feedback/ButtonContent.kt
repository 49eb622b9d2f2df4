/*
 * Renders one of six Compose text layouts built around label, picked by variant. Variants 0 and 3
 * emit the label alone in accent color, and 1 and 2 emit a row node that centers the label.
 * Variants 4 and 5 emit a column node with a title from string resources, label as a subtitle 4dp
 * below it, and a 14dp spacer. Each of variants 0 to 5 first asks the composer whether to run and
 * otherwise calls skipToGroupEnd. The node variants build their layout node by hand: start it,
 * create or reuse it, set measure policy, locals, key hash and modifier, emit the children, then
 * call endNode. Colors and type come from the Composables bridge, and the Suppress annotation
 * silences Kotlin's visibility errors for members the file reaches.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.compose.bridge.Composables
import org.openedx.app.R

/**
 * Composable content lambdas for buttons and list headers that show [label].
 * [variant] selects which content is rendered.
 */
class ButtonContent(
    val label: String,
    val variant: Int
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Always returns Unit, whichever branch runs.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // A second argument that is not a Composer, or a third that is not an Int, throws
        // ClassCastException before any variant is chosen.
        val composer = composerArg as Composer
        val changed = changedArg as Int
        when (variant) {
            0 -> {
                // Button label
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Variants 0 and 3 color the label with accent, variant 2 uses textPrimary and
                    // variant 1 passes 0L instead; all four use labelLarge.
                    val color = Composables.accent(composer)
                    val style = Composables.appTypography(composer).labelLarge
                    Composables.Text(label, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131066)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Button label inside a row with centered items
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val verticalAlignment = Alignment.CenterVertically
                    val arrangement = Arrangement.Center
                    val modifier = Modifier
                    // The row policy combines Arrangement.Center along the row with
                    // CenterVertically across it, so the label is centered both ways within the
                    // row.
                    val measurePolicy = Composables.rowMeasurePolicy(arrangement, verticalAlignment, composer)
                    // Row node: create or reuse it, then set measure policy, locals, key hash and modifier
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    // materialize resolves the modifier against this composer; here it is the
                    // empty Modifier, so the node gets no layout changes from it.
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    // This f0() is matched by composer.endNode() at the end of the branch. New
                    // content for the row must go between the two calls.
                    composer.startReusableNode()
                    // inserting is true the first time this position is composed, so a new node is
                    // built from ComposeUiNode.Constructor. On later passes the existing node is
                    // reused and only the setters below update it.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Composables.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The hash is stored and applied on first insertion, and afterwards only when
                    // the remembered value differs. If the remembered value already equals
                    // compositeKeyHash and nothing is being inserted, both calls are skipped.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Composables.set(composer, materialized, ComposeUiNode.SetModifier)
                    val style = Composables.appTypography(composer).labelLarge
                    // This Text gets no modifier and 0L as its color, unlike variant 2, which tags
                    // and colors the same label.
                    Composables.Text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131070)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                // Primary button label inside a row with centered items
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val verticalAlignment = Alignment.CenterVertically
                    val arrangement = Arrangement.Center
                    val modifier = Modifier
                    val measurePolicy = Composables.rowMeasurePolicy(arrangement, verticalAlignment, composer)
                    // Row node: create or reuse it, then set measure policy, locals, key hash and modifier
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Composables.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Composables.set(composer, materialized, ComposeUiNode.SetModifier)
                    // The tag txt_primary lets UI tests find this label; renaming it breaks any
                    // test that looks it up.
                    val textModifier = modifier.testTag("txt_primary")
                    val color = Composables.textPrimary(composer)
                    val style = Composables.appTypography(composer).labelLarge
                    Composables.Text(label, textModifier, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 131064)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                // Secondary button label
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Tagged txt_secondary for UI tests; unlike variants 1 and 2, the label is
                    // emitted without a wrapping node.
                    val textModifier = Modifier.testTag("txt_secondary")
                    val color = Composables.accent(composer)
                    val style = Composables.appTypography(composer).labelLarge
                    Composables.Text(label, textModifier, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 131064)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                // Search results header: title, label as subtitle, spacing
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val modifier = Modifier
                    val arrangement = Arrangement.Top
                    // Children stack from the top and align to the start edge, so title, subtitle
                    // and spacer appear in the order they are emitted.
                    val measurePolicy = Composables.columnMeasurePolicy(arrangement, Alignment.Start, composer)
                    // Column node: create or reuse it, then set measure policy, locals, key hash and modifier
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Composables.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Composables.set(composer, materialized, ComposeUiNode.SetModifier)
                    val titleModifier = modifier.testTag("txt_search_results_title")
                    // The title text comes from the course_search_results string resource; label
                    // supplies only the subtitle.
                    val titleText = Composables.stringResource(R.string.course_search_results, composer)
                    Composables.Text(titleText, titleModifier, Composables.textPrimary(composer), 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            Composables.appTypography(composer).titleMedium, composer, 48, 0, 131064)
                    val subtitleTagged = modifier.testTag("txt_search_results_subtitle")
                    // The 4dp top padding separates the subtitle from the title; the tag is added
                    // first, on the same modifier chain.
                    val subtitleModifier = subtitleTagged.padding(top = 4f.dp)
                    val subtitleColor = Composables.textPrimary(composer)
                    val subtitleStyle = Composables.appTypography(composer).bodyMedium
                    Composables.Text(label, subtitleModifier, subtitleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 48, 0, 131064)
                    // The 14dp spacer is the last child, adding space below the subtitle inside
                    // the column before endNode closes it.
                    Composables.Spacer(modifier.height(14f.dp), composer)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                // Header: title, label as subtitle, spacing
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val modifier = Modifier
                    val arrangement = Arrangement.Top
                    val measurePolicy = Composables.columnMeasurePolicy(arrangement, Alignment.Start, composer)
                    // Column node: create or reuse it, then set measure policy, locals, key hash and modifier
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Composables.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Composables.set(composer, materialized, ComposeUiNode.SetModifier)
                    // Variant 5 matches variant 4, except that the title comes from a numeric
                    // resource id and neither text has a test tag.
                    val titleText = Composables.stringResource(2131886655, composer)
                    Composables.Text(titleText, null, Composables.textPrimary(composer), 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            Composables.appTypography(composer).titleMedium, composer, 0, 0, 131066)
                    val subtitleModifier = modifier.padding(top = 4f.dp)
                    val subtitleColor = Composables.textPrimary(composer)
                    val subtitleStyle = Composables.appTypography(composer).bodyMedium
                    Composables.Text(label, subtitleModifier, subtitleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 48, 0, 131064)
                    Composables.Spacer(modifier.height(14f.dp), composer)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Variant 6 and the full-width row (else) are under src/left-out/java/app/feedback/ButtonContent.kt.
            else -> {}
        }
        // Variants outside 0 to 5 emit nothing and make no composer call, not even skipToGroupEnd.
        return Unit
    }
}
