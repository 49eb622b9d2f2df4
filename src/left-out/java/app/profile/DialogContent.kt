package app.profile

import accessibility.SemanticsModifiers
import android.view.View
import androidx.compose.ui.window.DialogWindowProvider
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import components.Buttons
import composition.KeyHashUpdates
import foundation.Arrangements
import foundation.BoxPolicies
import foundation.ColumnPolicies
import foundation.Spacers
import graphics.ClipModifiers
import material.Texts
import material.Theme
import modifiers.ModifierShortcuts
import node.NodeSetters
import platform.CompositionLocals
import runtime.Composer
import runtime.ComposerCompanion
import semantics.PropertiesLambda
import shared.SharedComposables
import theme.ThemeColors
import theme.ThemeTypography
import ui.Alignments
import ui.Modifier
import util.Extensions

class DialogContent(
    private val onEditImage: Function0<Unit>,
    private val onRemoveImage: Function0<Unit>,
    private val onCancel: Function0<Unit>,
    flags: Int,
    private val mode: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Defaults to mode 0, the bottom sheet body.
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
                // The body runs unless the low two bits of changed equal 2. Otherwise the whole
                // group is skipped and the earlier output is kept.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This only works when the content is hosted in a dialog window, because the
                    // cast fails for any other parent. Gravity 80 is Gravity.BOTTOM, which docks
                    // the window to the bottom edge.
                    val parent = (composer.consume(CompositionLocals.localView) as View).parent
                    (parent as DialogWindowProvider).window.setGravity(80)
                    val modifier = Modifier.companion
                    val bottomPadded = androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 0.0f, 0.0f, 24f, 7)
                    // The semantics block is built once and cached in the slot table. The empty
                    // sentinel means nothing is stored yet; later recompositions reuse the same
                    // instance.
                    var semanticsBlock = composer.rememberedValue()
                    if (semanticsBlock === ComposerCompanion.empty) {
                        semanticsBlock = PropertiesLambda(5)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val boxModifier = SemanticsModifiers.semantics(bottomPadded, false, semanticsBlock as (Any?) -> Unit)
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.topStart, false)
                    val boxKeyHash = composer.compoundKeyHash.hashCode()
                    val boxLocals = composer.currentLocals()
                    val materializedBox = Extensions.materializeModifier(boxModifier, composer)
                    val constructor = NodeSetters.constructor
                    // A new layout node is created only while inserting for the first time. On
                    // recomposition the existing node is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    x_2.I(boxPolicy, composer, setMeasurePolicy)
                    val setLocals = NodeSetters.setLocals
                    x_2.I(boxLocals, composer, setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written only when the node is new or the stored hash
                    // differs, which saves a node update on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        KeyHashUpdates.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    x_2.I(materializedBox, composer, setModifier)

                    val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val theme = Theme.INSTANCE
                    val sheet = androidx.compose.foundation.a_2.b(
                        fullWidth,
                        ThemeColors.colors(theme, composer).sheetBackground,
                        Extensions.shapes(theme, composer).sheetShape,
                    )
                    // gap is shared by the column modifier, the spacer below the title and the
                    // bottom spacer. Changing it moves all three.
                    val gap = 20f
                    val columnModifier = androidx.compose.foundation.layout.a_2.o(sheet, gap, 0.0f, 2)
                    val centerHorizontally = Alignments.centerHorizontally
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, centerHorizontally, composer, 48)
                    val columnKeyHash = composer.compoundKeyHash.hashCode()
                    val columnLocals = composer.currentLocals()
                    val materializedColumn = Extensions.materializeModifier(columnModifier, composer)
                    // The column is a child of the box and reuses the same node constructor and
                    // setters, so the box stays open until its matching end.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    x_2.I(columnPolicy, composer, setMeasurePolicy)
                    x_2.I(columnLocals, composer, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        KeyHashUpdates.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    x_2.I(materializedColumn, composer, setModifier)

                    // The same height is used for the spacer above the handle and is passed to the
                    // handle call.
                    val handleHeight = 4f
                    Spacers.spacer(androidx.compose.foundation.layout.c_2.f(modifier, handleHeight), composer)
                    Q5_2.n(
                        ClipModifiers.clip(
                            androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.c_2.p(modifier, 32f),
                                ThemeColors.colors(theme, composer).handleColor,
                                Extensions.shapes(theme, composer).standard.full,
                            ),
                            Extensions.shapes(theme, composer).standard.full,
                        ),
                        handleHeight,
                        0L,
                        composer,
                        48,
                        4,
                    )
                    // The test tag string is how tests locate the title, so renaming it breaks
                    // those lookups.
                    val titleModifier = ModifierShortcuts.spacedTestTag(
                        modifier,
                        14f,
                        composer,
                        modifier,
                        "txt_edit_profile_change_image_title",
                    )
                    val title = A_2.F(2131886985, composer)
                    val titleStyle = ThemeTypography.typography(theme, composer).title
                    Texts.text(
                        title, titleModifier, ThemeColors.colors(theme, composer).textPrimary, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 48, 0, 131064,
                    )
                    Spacers.spacer(androidx.compose.foundation.layout.c_2.f(modifier, gap), composer)
                    val changeLabel = A_2.F(2131887031, composer)
                    val primaryIcon = DialogIcons.primaryIcon
                    // Each button invokes the callback it was given, so the caller decides what
                    // happens next.
                    Buttons.primaryButton(null, changeLabel, onEditImage, false, 0L, 0L, primaryIcon, composer, 1572864, 57)
                    Spacers.spacer(androidx.compose.foundation.layout.c_2.f(modifier, 16f), composer)
                    val buttonColor = ThemeColors.colors(theme, composer).palette.buttonColor
                    val textColor = ThemeColors.colors(theme, composer).textPrimary
                    val removeLabel = A_2.F(2131887029, composer)
                    val secondaryIcon = DialogIcons.secondaryIcon
                    Buttons.textButton(
                        null, 0L, buttonColor, textColor, removeLabel, false, onRemoveImage, secondaryIcon,
                        composer, 12582912, 35,
                    )
                    // The larger 40f gap separates cancel from the two image actions.
                    Spacers.spacer(androidx.compose.foundation.layout.c_2.f(modifier, 40f), composer)
                    Buttons.textButton(
                        null, 0L, ThemeColors.colors(theme, composer).neutral,
                        ThemeColors.colors(theme, composer).textPrimary, A_2.F(2131886321, composer), false, onCancel,
                        null, composer, 0, 163,
                    )
                    Spacers.spacer(androidx.compose.foundation.layout.c_2.f(modifier, gap), composer)
                    // These two ends close the column and then the box, innermost first. Removing
                    // one leaves the composer unbalanced.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Other modes delegate to shared composables and pass their own changed flags rather
            // than the caller's.
            1 -> ChangeImageDialog.dialog(onEditImage, onRemoveImage, onCancel, composer, Q5_2.V(1))
            else -> SharedComposables.optionsSheet(onEditImage, onRemoveImage, onCancel, composer, Q5_2.V(1))
        }
    }
}
