/*
 * Renders the body shown when leaving the profile editor: a centred column holding an icon, a
 * title, a description, a leave button and a keep-editing button. The column's modifier is built
 * in a fixed order: insets, then full width, then background and clip in the dialog shape, then a
 * 1 dp border, then padding. Because padding comes last, it sits inside the painted and bordered
 * area. The column node is emitted directly through the composer, and all children are emitted
 * before endNode closes it. The leave and cancel callbacks come from the captures and reach the
 * two buttons unwrapped.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.functions

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.bridge.Composables
import app.compose.bridge.TagsAsResourceId
import app.profile.DialogIcons
import components.Buttons
import androidx.compose.ui.Alignment as Alignments
import androidx.compose.foundation.layout.Arrangement as Arrangements
import org.openedx.app.R

/**
 * One ActionFn2 serves many call sites. caseIndex picks the branch, and the three captures and
 * both parameters are cast to the types that branch expects, so a mismatch fails with
 * ClassCastException. Every branch returns Unit except 11, which returns the layout result.
 * Only kind 2 (the profile editor's leave dialog, narrow body) is built; the other kinds stay in the
 * file of the same name under src/left-out.
 */
class SwitchingLambda(
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val capture3: Any?,
    @JvmField val caseIndex: Int,
) : (Any?, Any?) -> Any? {

    /**
     * The extra Int is ignored; only caseIndex decides what invoke does.
     */
    constructor(capture1: Any?, capture2: Any?, capture3: Any?, reserved: Int, caseIndex: Int) :
        this(capture1, capture2, capture3, caseIndex)

    /**
     * Every call returns Unit, including calls whose caseIndex has no branch, which emit nothing.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            2 -> {
                // These casts throw if a caller paired index 2 with captures or arguments of other
                // types.
                val insets = capture1 as WindowInsets
                val onLeave = capture2 as () -> Unit
                val onCancel = capture3 as () -> Unit
                val composer = p1 as Composer
                val changed = p2 as Int
                // Bit 0 and whether the low two bits differ from 2 decide whether the body runs.
                // For example, changed = 2 passes (0, false) and changed = 3 passes (1, true).
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The bare Modifier is the start of each child modifier, so the icon, spacers
                    // and texts do not inherit the column's padding or border.
                    val empty = Modifier
                    val fullWidth = empty.windowInsetsPadding(insets).fillMaxWidth(1.0F)
                    val colors = Composables.appColors(composer)
                    val dialogShape = Composables.appShapes(composer).dialogShape
                    // The background is painted in the dialog shape and the content is then
                    // clipped to it. The border reuses the same shape so its outline matches.
                    val clipped = fullWidth.background(colors.colorScheme.background, dialogShape).clip(dialogShape)
                    val bordered = clipped.border(1f.dp, colors.border, dialogShape)
                    // largeSpacing is also the gap above the leave button, so changing it moves
                    // both the side padding and that gap.
                    val largeSpacing = 40f
                    val padded = bordered.padding(horizontal = largeSpacing.dp)
                    // topSpacing is also the spacer height under the icon.
                    val topSpacing = 48f
                    val spaced = padded.padding(top = topSpacing.dp, bottom = 36f.dp)
                    // TagsAsResourceId is stored once, while the slot is empty, and read back on
                    // later passes without being replaced.
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue === Composer.Empty) {
                        rememberedValue = TagsAsResourceId
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val modifier = spaced.semantics(false, rememberedValue as TagsAsResourceId)
                    val measurePolicy = Composables.columnMeasurePolicy(Arrangements.Top, Alignments.CenterHorizontally, composer)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    // Emit the column node: create it on insert, reuse it otherwise
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Composables.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when the node is new or the remembered value
                    // differs. It is remembered first and then applied to the node.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    Composables.set(composer, materialized, ComposeUiNode.SetModifier)
                    // The icon is 60 dp square and tinted with the primary text colour.
                    val iconModifier = empty.size(60f.dp)
                    Composables.Icon(
                        Composables.painterResource(R.drawable.profile_leave_dialog, composer), null, iconModifier,
                        colors.textPrimary.value.toLong(), composer, 432, 0
                    )
                    Composables.Spacer(empty.size(topSpacing.dp), composer)
                    val titleModifier = empty.testTag("txt_leave_profile_title")
                    val title = Composables.stringResource(R.string.profile_leave_title, composer)
                    val titleColor = colors.textPrimary.value.toLong()
                    val titleStyle = Composables.appTypography(composer).titleLarge
                    val center = TextAlign.Center
                    // The title and the description share TextAlign.Center and the primary text
                    // colour. They differ only in style: titleLarge for the title, bodyMedium for
                    // the description.
                    Composables.Text(
                        title, titleModifier, titleColor, 0L, null, 0L, center, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 48, 0, 130040
                    )
                    Composables.Spacer(empty.size(12f.dp), composer)
                    val descriptionModifier = empty.testTag("txt_leave_profile_description")
                    val description = Composables.stringResource(R.string.profile_leave_description, composer)
                    val descriptionColor = colors.textPrimary.value.toLong()
                    val descriptionStyle = Composables.appTypography(composer).bodyMedium
                    Composables.Text(
                        description, descriptionModifier, descriptionColor, 0L, null, 0L, center, 0L, 0,
                        false, 0, 0, null, descriptionStyle, composer, 48, 0, 130040
                    )
                    Composables.Spacer(empty.size(largeSpacing.dp), composer)
                    val leaveLabel = Composables.stringResource(R.string.profile_leave, composer)
                    val leaveColor = colors.buttonText.value.toLong()
                    // onLeave goes straight to the primary button, together with
                    // DialogIcons.leaveIcon and the button text colour.
                    Buttons.primaryButton(null, leaveLabel, onLeave, false, 0L, leaveColor, DialogIcons.leaveIcon, composer, 1572864, 25)
                    Composables.Spacer(empty.height(24f.dp), composer)
                    // onCancel goes to the text button labelled with profile_keep_editing, drawn
                    // on the button background colour.
                    Buttons.textButton(
                        null, 0L, colors.buttonBackground.value.toLong(),
                        colors.textPrimary.value.toLong(),
                        Composables.stringResource(R.string.profile_keep_editing, composer), false, onCancel, null, composer, 0, 163
                    )
                    // Closes the column node opened by startReusableNode; every child above
                    // belongs to it.
                    composer.endNode()
                } else {
                    // When the body is skipped, no node is emitted here.
                    composer.skipToGroupEnd()
                }
            }
            // The other kinds stay in src/left-out/java/app/functions/SwitchingLambda.kt.
            else -> {}
        }
        return Unit
    }
}
