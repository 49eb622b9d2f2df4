/*
 * Renders the change-image bottom sheet as a Compose lambda chosen by mode, wiring the three
 * callbacks to the change, remove and cancel buttons. In mode 0 it pins the hosting dialog window
 * to the bottom, then emits a Box node and a Column node by hand: start a reusable node, create or
 * reuse it, set measure policy, composition locals, key hash and modifier, and end both nodes in
 * reverse order. The column holds a drag-handle divider, a title, a primary change button and two
 * text buttons, separated by spacers. The suppression lets the code call Compose members not
 * normally visible from outside.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.profile

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import app.compose.bridge.Composables
import app.compose.bridge.TagsAsResourceId
import components.Buttons
import androidx.compose.ui.Alignment as Alignments
import org.openedx.app.R

/**
 * mode picks the branch in invoke.
 */
class DialogContent(
    private val onEditImage: Function0<Unit>,
    private val onRemoveImage: Function0<Unit>,
    private val onCancel: Function0<Unit>,
    flags: Int,
    private val mode: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Defaults mode to 0, so instances built this way draw the sheet body.
     */
    constructor(
        onEditImage: Function0<Unit>,
        onRemoveImage: Function0<Unit>,
        onCancel: Function0<Unit>,
    ) : this(onEditImage, onRemoveImage, onCancel, 0, 0)

    // mode 0 draws the bottom sheet body; the other modes forward to the dialog composables
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // The body runs unless the low two bits of changed equal 2 and skipping is
                // allowed; bit 0 goes through as the force flag. Example: changed 2 gives 2 and 3
                // = 2, so it may skip; changed 0 always runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The cast holds only when the content sits inside a Dialog; elsewhere it
                    // throws ClassCastException. Gravity 80 is Gravity.BOTTOM.
                    val parent = (composer.consume(LocalView) as View).parent
                    (parent as DialogWindowProvider).window.setGravity(80)
                    val modifier = Modifier
                    val bottomPadded = modifier.padding(bottom = 24f.dp)
                    var semanticsBlock = composer.rememberedValue()
                    // Composer.Empty marks the first composition; after that the same remembered
                    // block is reused.
                    if (semanticsBlock === Composer.Empty) {
                        semanticsBlock = TagsAsResourceId
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val boxModifier = bottomPadded.semantics(false, semanticsBlock as TagsAsResourceId)
                    // TopStart alignment with propagateMinConstraints false.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignments.TopStart, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val materializedBox = composer.materialize(boxModifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // inserting is true on first composition, when a new node is created; on
                    // recomposition the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Composables.set(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Composables.set(composer, boxLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is applied only on insert or when it differs from the
                    // remembered one, avoiding redundant updates.
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        composer.updateRememberedValue(boxKeyHash)
                        composer.apply(boxKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Composables.set(composer, materializedBox, setModifier)

                    val fullWidth = modifier.fillMaxWidth(1.0f)
                    val colors = Composables.appColors(composer)
                    val sheet = fullWidth.background(
                        colors.colorScheme.surface,
                        Composables.appShapes(composer).dialogShape,
                    )
                    // The 20 dp gap is reused for the horizontal padding, the spacer after the
                    // title and the bottom spacer.
                    val gap = 20f
                    val columnModifier = sheet.padding(horizontal = gap.dp)
                    val centerHorizontally = Alignments.CenterHorizontally
                    // Children stack from the top, each centred horizontally.
                    val columnPolicy = Composables.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composer)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val materializedColumn = composer.materialize(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, columnPolicy, setMeasurePolicy)
                    Composables.set(composer, columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, setKeyHash)
                    }
                    Composables.set(composer, materializedColumn, setModifier)

                    // 4 serves as both the spacer height and the divider thickness.
                    val handleHeight = 4f
                    Composables.Spacer(modifier.height(handleHeight.dp), composer)
                    // A 32 dp wide divider clipped to a circle shape forms the pill-shaped handle.
                    Composables.HorizontalDivider(
                        modifier.width(32f.dp).background(colors.divider, CircleShape).clip(CircleShape),
                        handleHeight,
                        0L,
                        composer,
                        48,
                        4,
                    )
                    val titleModifier = modifier.padding(top = 14f.dp).testTag("txt_edit_profile_change_image_title")
                    val title = Composables.stringResource(R.string.profile_change_image_title, composer)
                    val titleStyle = Composables.appTypography(composer).titleLarge
                    Composables.Text(
                        title, titleModifier, colors.textPrimary.value.toLong(), 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 48, 0, 131064,
                    )
                    Composables.Spacer(modifier.height(gap.dp), composer)
                    val changeLabel = Composables.stringResource(R.string.profile_change_image, composer)
                    val primaryIcon = DialogIcons.primaryIcon
                    // The primary button fires onEditImage.
                    Buttons.primaryButton(null, changeLabel, onEditImage, false, 0L, 0L, primaryIcon, composer, 1572864, 57)
                    Composables.Spacer(modifier.height(16f.dp), composer)
                    val buttonColor = colors.buttonBackground.value.toLong()
                    val textColor = colors.textPrimary.value.toLong()
                    val removeLabel = Composables.stringResource(R.string.profile_remove_image, composer)
                    val secondaryIcon = DialogIcons.secondaryIcon
                    // Remove uses the button-background colour and fires onRemoveImage.
                    Buttons.textButton(
                        null, 0L, buttonColor, textColor, removeLabel, false, onRemoveImage, secondaryIcon,
                        composer, 12582912, 35,
                    )
                    Composables.Spacer(modifier.height(40f.dp), composer)
                    // Cancel uses the border colour and has no icon.
                    Buttons.textButton(
                        null, 0L, colors.border.value.toLong(),
                        colors.textPrimary.value.toLong(), Composables.stringResource(R.string.profile_image_cancel, composer), false, onCancel,
                        null, composer, 0, 163,
                    )
                    Composables.Spacer(modifier.height(gap.dp), composer)
                    // The two endNode calls close the column and then the box, matching the two
                    // startReusableNode calls; dropping one leaves the node groups unbalanced.
                    composer.endNode()
                    composer.endNode()
                } else {
                    // When skipped, the previously emitted sheet stays as it was.
                    composer.skipToGroupEnd()
                }
            }
            // Mode 1 restarts ChangeImageDialog (the dialog that hosts mode 0) with its own changed flags rather than
            // the caller's. The options sheet of the other modes (SharedComposables.optionsSheet) stays in
            // src/left-out: nothing builds it, so they do nothing here.
            1 -> ChangeImageDialog.dialog(onEditImage, onRemoveImage, onCancel, composer, updateChangedFlags(1))
            else -> {}
        }
    }
}
