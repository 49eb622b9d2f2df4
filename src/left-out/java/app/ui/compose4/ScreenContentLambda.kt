/*
 * Serves as one three-argument composable body whose behaviour is picked by caseIndex. Cases 0 and
 * 1 are measure blocks: they round a padding to pixels, measure the child under adjusted
 * constraints and return the result of MeasureScope.g0 with a PaddedPlacement. Cases 2, 9 and 13
 * emit a layout node step by step. The remaining cases draw dialog and list content such as icons,
 * texts, spacers and buttons, and skip their group when the composer says not to run. The
 * arguments must match the casts of the chosen case, or a ClassCastException is thrown. Every case
 * except 0 and 1 returns UnitResult.INSTANCE.
 */
package app.ui.compose4

import androidx.compose.ui.layout.MeasureScope
import base.UnitResult
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.B_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import components.IconTextButtonContent
import filledicons.ButtonIcon
import functions.ComposableContent
import graphics.Colors
import graphics.SolidFill
import graphics.StrokeJoins
import helpers.NameUtils
import layouts.Arrangement
import layouts.BoxLayout
import app.layout.flow.ButtonScope
import layouts.ColumnLayout
import layouts.ColumnScope
import app.layout.flow.FlowLayoutKt
import lazy.LazyItemScope
import material.IconKt
import app.dialog.SyncText
import material.Theme
import measure.MeasurePolicy
import modifierutil.ModifierMaterializer
import roundedicons.CloseIcon
import roundedicons.SecondaryIcon
import runtime.Composer
import theme.AlertDialogs
import theme.Typographies
import uicore.Alignment
import uicore.Modifier
import uinode.ComposerInitializer
import unit.Constraints
import unit.ConstraintsKt
import vector.PathBuilder
import vector.VectorBuilder

/**
 * Several composable bodies merged into one class; [caseIndex] selects the body that runs.
 */
class ScreenContentLambda(val caseIndex: Int) : ComposableContent {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as MeasurePolicy
                val constraints = p3 as Constraints
                // Horizontal padding in whole pixels; doubled covers both sides.
                val padding = scope.roundToPx_0680j_4(PreferenceKeys.horizontalPadding)
                val width = constraints.value
                val doubled = padding * 2
                // Passes doubled as the horizontal amount and 0 as the vertical one to
                // ConstraintsKt.offset before measuring the child.
                val placeable = measurable.measure(ConstraintsKt.offset(doubled, 0, width))
                val height = placeable.height
                // The width passed on drops both paddings. Padding 8 gives doubled 16, so a child
                // 216 px wide yields 200, and the height is the child's own. PaddedPlacement gets
                // 1 here and 0 in case 1.
                return MeasureScope.g0(scope, placeable.width - doubled, height, PaddedPlacement(padding, 1, placeable))
            }
            1 -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as MeasurePolicy
                val constraints = p3 as Constraints
                val padding = scope.roundToPx_0680j_4(PreferenceKeys.verticalPadding)
                val width = constraints.value
                val doubled = padding * 2
                val placeable = measurable.measure(ConstraintsKt.offset(0, doubled, width))
                // Mirror of case 0 on the vertical axis: only the height loses doubled. For
                // example, a child 130 px tall with padding 5 reports 120.
                val h = placeable.height - doubled
                return MeasureScope.g0(scope, placeable.width, h, PaddedPlacement(padding, 0, placeable))
            }
            2 -> {
                val list = p1 as List<*>
                val composer = p2 as Composer
                (p3 as Int).hashCode()
                // Emits one box node with an empty modifier and no children, aligned to TopStart.
                val modifier = Modifier.Empty
                val measurePolicy = BoxLayout.measurePolicy(Alignment.TopStart, false)
                // The key hash and local map are read before the node starts, because the setters
                // below apply them to it.
                val hashCode = java.lang.Long.hashCode(composer.compoundKeyHash)
                val localMap = composer.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(modifier, composer)
                // Opens a reusable node that must be closed by the endNode call below. Every
                // setter call in between applies to that node.
                composer.startReusableNode()
                // On first composition a new node is created; otherwise the existing node at this
                // position is reused.
                if (composer.inserting) {
                    composer.createNode(ComposerInitializer.ComposerSetter)
                } else {
                    composer.useNode()
                }
                x_2.I(measurePolicy, composer, ComposerInitializer.setMeasurePolicy)
                x_2.I(localMap, composer, ComposerInitializer.setLocalMap)
                // The key hash is written only on insert or when the remembered value differs, so
                // an unchanged hash causes no update.
                if (composer.inserting || composer.rememberedValue() != hashCode) {
                    NameUtils.updateKeyHash(hashCode, composer, hashCode, ComposerInitializer.setKeyHash)
                }
                x_2.I(materialized, composer, ComposerInitializer.setModifier)
                // Closes the node; it must pair with the startReusableNode call above.
                composer.endNode(true)
            }
            3 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                // This gate is used by every case from 3 on. The second argument is false only
                // when bits 0x11 of flags equal 16 (bit 4 set, bit 0 clear). So flags 16 gives
                // false, while 0, 1 or 17 give true.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Button content: a save_returned icon tinted in the primary color, a spacer
                    // built with 6.0f, then the return_s label in the same color and the
                    // buttonLabel style.
                    val painter = x_2.B(R.drawable.save_returned, 0, composer)
                    val colors = AlertDialogs.colors(Theme.INSTANCE, composer).palette.primary
                    IconKt.icon(painter, null, null, colors, composer, 48, 4)
                    FlowLayoutKt.spacer(androidx.compose.foundation.layout.c_2.p(Modifier.Empty, 6.0f), composer)
                    SyncText.text(
                        A_2.F(R.string.return_s, composer),
                        null, AlertDialogs.colors(Theme.INSTANCE, composer).palette.primary, 0L, null, 0L, null, 0L,
                        0, false, 0, 0, null, Typographies.typography(Theme.INSTANCE, composer).buttonLabel, composer,
                        0, 0, 131066
                    )
                } else {
                    // Emits nothing and jumps to the end of the current group.
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val item = p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Lazy list item showing the unsaved-data warning in the sectionTitle style
                    // and the secondary text color.
                    val text = A_2.F(R.string.unsaved_data_warning, composer)
                    val style = Typographies.typography(Theme.INSTANCE, composer).sectionTitle
                    SyncText.text(
                        text, Modifier.Empty, AlertDialogs.colors(Theme.INSTANCE, composer).textSecondary,
                        0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer,
                        48, 0, 131064
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val text = A_2.F(R.string.return_to_course, composer)
                    var icon = CloseIcon.cached
                    if (icon == null) {
                        // Builds the close icon once and caches it
                        val builder = VectorBuilder("Rounded.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        // One closed path, filled with solid black and added with a Bevel join, is
                        // the icon's only content.
                        val color = Colors.Black
                        val fill = SolidFill(color)
                        val join = StrokeJoins.Bevel
                        val path = PathBuilder()
                        path.moveTo(18.3f, 5.71f)
                        path.relativeCurveTo(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                        path.lineTo(12.0f, 10.59f)
                        path.lineTo(7.11f, 5.7f)
                        path.relativeCurveTo(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                        path.relativeCurveTo(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                        path.lineTo(10.59f, 12.0f)
                        path.lineTo(5.7f, 16.89f)
                        path.relativeCurveTo(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                        path.relativeCurveTo(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                        path.lineTo(12.0f, 13.41f)
                        path.relativeLineTo(4.89f, 4.89f)
                        path.relativeCurveTo(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                        path.relativeCurveTo(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                        path.lineTo(13.41f, 12.0f)
                        path.relativeLineTo(4.89f, -4.89f)
                        path.relativeCurveTo(0.38f, -0.38f, 0.38f, -1.02f, 0.0f, -1.4f)
                        path.close()
                        VectorBuilder.addPath(builder, path.nodes, fill, join)
                        icon = builder.build()
                        // Stored only after build returns, so later calls and other instances find
                        // a finished icon and skip the path work.
                        CloseIcon.cached = icon
                    }
                    // Renders the return_to_course label next to the icon, in the accent color and
                    // the buttonLabel style.
                    IconTextButtonContent.render(
                        text, icon,
                        AlertDialogs.colors(Theme.INSTANCE, composer).palette.accent,
                        null, Typographies.typography(Theme.INSTANCE, composer).buttonLabel, null, composer,
                        0, 40
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Same layout as case 5, but with refresh_the_page and SecondaryIcon.get() in
                    // place of the cached close icon.
                    val text = A_2.F(R.string.refresh_the_page, composer)
                    val icon = SecondaryIcon.get()
                    IconTextButtonContent.render(
                        text, icon,
                        AlertDialogs.colors(Theme.INSTANCE, composer).palette.accent,
                        null, Typographies.typography(Theme.INSTANCE, composer).buttonLabel, null, composer,
                        0, 40
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                val item = p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Item whose only content is a 12.0f spacer built with c_2.f.
                    FlowLayoutKt.spacer(
                        androidx.compose.foundation.layout.c_2.f(Modifier.Empty, 12.0f),
                        composer
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val item = p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Item whose whole content is the B_2.m call with 0.
                    B_2.m(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                val item = p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val fill = androidx.compose.foundation.layout.c_2.c
                    Modifier.Empty.then(fill)
                    // Centered box node whose modifier comes from a_2.q applied to c_2.c with
                    // 60.0f.
                    val modifier = androidx.compose.foundation.layout.a_2.q(fill, 0.0f, 60.0f, 0.0f, 0.0f, 13)
                    val measurePolicy = BoxLayout.measurePolicy(Alignment.Center, false)
                    val hashCode = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(modifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposerInitializer.ComposerSetter)
                    } else {
                        composer.useNode()
                    }
                    x_2.I(measurePolicy, composer, ComposerInitializer.setMeasurePolicy)
                    x_2.I(localMap, composer, ComposerInitializer.setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        NameUtils.updateKeyHash(hashCode, composer, hashCode, ComposerInitializer.setKeyHash)
                    }
                    x_2.I(materialized, composer, ComposerInitializer.setModifier)
                    // Called between the node setup and endNode, so whatever it emits becomes this
                    // box's content.
                    B_2.p(0, composer)
                    composer.endNode(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Plain close label in the dialog's buttonText color, with no icon.
                    val text = A_2.F(R.string.close, composer)
                    SyncText.text(
                        text, null, AlertDialogs.colors(Theme.INSTANCE, composer).buttonText,
                        0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        Typographies.typography(Theme.INSTANCE, composer).buttonLabel, composer, 0, 0, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val text = A_2.F(R.string.exit_quiz_dialog_title, composer)
                    // Exit button content: exit_quiz_dialog_title beside ButtonIcon.get(), in the
                    // buttonText color rather than the accent color used by cases 5 and 6.
                    val icon = ButtonIcon.get()
                    IconTextButtonContent.render(
                        text, icon,
                        AlertDialogs.colors(Theme.INSTANCE, composer).buttonText,
                        null, Typographies.typography(Theme.INSTANCE, composer).buttonLabel, null, composer,
                        0, 40
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            12 -> {
                val item = p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Item whose only content is a Q5_2.n call with a modifier built from 1.0f.
                    Q5_2.n(
                        androidx.compose.foundation.layout.c_2.d(Modifier.Empty, 1.0f),
                        0.0f, 0L, composer, 6, 6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            13 -> {
                val card = p1 as ColumnScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val fill = androidx.compose.foundation.layout.c_2.c
                    Modifier.Empty.then(fill)
                    // Column node that centers its children on both axes. Unlike cases 2 and 9,
                    // its materialized modifier is c_2.c itself.
                    val measurePolicy = ColumnLayout.measurePolicy(Arrangement.Center, Alignment.CenterHorizontally, composer, 54)
                    val hashCode = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(fill, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposerInitializer.ComposerSetter)
                    } else {
                        composer.useNode()
                    }
                    x_2.I(measurePolicy, composer, ComposerInitializer.setMeasurePolicy)
                    x_2.I(localMap, composer, ComposerInitializer.setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        NameUtils.updateKeyHash(hashCode, composer, hashCode, ComposerInitializer.setKeyHash)
                    }
                    x_2.I(materialized, composer, ComposerInitializer.setModifier)
                    // The children come before endNode: an empty_state icon with a modifier built
                    // by c_2.l from 48.0f, a 12.0f spacer, then the nothing_new text.
                    val padded = androidx.compose.foundation.layout.c_2.l(Modifier.Empty, 48.0f)
                    val painter = x_2.B(R.drawable.empty_state, 0, composer)
                    val colors = AlertDialogs.colors(Theme.INSTANCE, composer).iconTint
                    IconKt.icon(painter, null, padded, colors, composer, 432, 0)
                    FlowLayoutKt.spacer(
                        androidx.compose.foundation.layout.c_2.f(Modifier.Empty, 12.0f),
                        composer
                    )
                    val text = A_2.F(R.string.nothing_new, composer)
                    // The emptyState style and the primary text color set this message apart from
                    // the dialog texts in the other cases.
                    val style = Typographies.typography(Theme.INSTANCE, composer).emptyState
                    SyncText.text(
                        text, null, AlertDialogs.colors(Theme.INSTANCE, composer).textPrimary,
                        0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer,
                        0, 0, 131066
                    )
                    // The node closes only after the text, which keeps the icon, spacer and text
                    // inside this column.
                    composer.endNode(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Reached by every caseIndex outside 0 to 13, negative values included, so those
                // values must be called with a ButtonScope.
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val color = AlertDialogs.colors(Theme.INSTANCE, composer).buttonText
                    // Text from a numeric resource id in the buttonText color. Unlike the other
                    // text calls, it passes no typography.
                    SyncText.text(
                        A_2.F(2131886598, composer),
                        null, color, 0L, null, 0L, null, 0L,
                        0, false, 0, 0, null, null, composer,
                        0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Cases 2 to 13 and the default case all end here with Unit, since their work is the UI
        // they emit.
        return UnitResult.INSTANCE
    }
}
