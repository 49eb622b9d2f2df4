/*
 * Bundles ten composable bodies into one invokable class: kind picks the body and target carries
 * the single captured value, which each body casts to its own type. In every call, second is
 * always the NodeComposer, and first is the incoming modifier, color or scope wherever a body
 * needs one. Kinds 3, 4, 5, 7 and 8 return Unit and read third as changed bits. They either run
 * their drawing call or skip to the group end. The other kinds return a value built inside a
 * replace group that is closed before returning, and they cache objects in the composer's
 * remembered slots.
 */
package app.layout.flow

import actions.ActionLambda
import actions.TextLambda
import android.app.RemoteAction
import android.graphics.drawable.Drawable
import anim.Converters
import anim.StateTransition
import anim.TransitionAnimations
import callbacks.CallbackElement
import colors.ColorValue
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.y7_2
import handlers.ClickHandler
import handlers.ClickTarget
import icons.IconPainter
import icons.IconRenderer
import interaction.InteractionSource
import items.IconSpec
import lambdas.ComposableLambdas
import material.ContentWrappers
import material.PopupContent
import material.PopupScope
import modifiers.ModifierOps
import motion.MotionToken
import offsets.DensityLambda
import platform.InspectorSettings
import platform.PlatformLocals
import runtime.MutableValue
import runtime.NodeComposer
import selection.HandleDefaults
import selection.HandleState
import sources.InteractionSources
import toggles.StateLambda
import ui.UiModifier
import unit.ScreenDensity
import unit.SizeValue

/**
 * Each instance is fixed to one body by kind. target must be of the type that body casts it to, or
 * the cast fails when the body is invoked.
 */
class ComposableLambdaWrapper(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // Any kind not matched below, including negatives and values above 9, runs the else
        // branch.
        when (kind) {
            0 -> {
                val composer = second as NodeComposer
                composer.startReplaceGroup(788931215)
                val insets = target as FixedInsets
                val insetsChanged = composer.changed(insets)
                var remembered = composer.rememberedValue()
                // The InsetsPaddingModifier is rebuilt when insets differ from the last
                // composition or the slot still holds the NodeComposer.Empty sentinel. Otherwise
                // the stored instance is returned unchanged.
                if (insetsChanged || remembered === NodeComposer.Empty) {
                    remembered = InsetsPaddingModifier(insets)
                    composer.updateRememberedValue(remembered)
                }
                val result = remembered as InsetsPaddingModifier
                // Closes the group opened by startReplaceGroup. Every branch that opens a group
                // closes it before returning, so the opens and closes stay paired.
                composer.end(false)
                return result
            }
            1 -> {
                val composer = second as NodeComposer
                composer.startReplaceGroup(-1415685722)
                val source = target as InsetsSource
                val sourceChanged = composer.changed(source)
                var remembered = composer.rememberedValue()
                // Same remember pattern as kind 0, keyed on source and producing an
                // InsetsConsumer.
                if (sourceChanged || remembered === NodeComposer.Empty) {
                    remembered = InsetsConsumer(source)
                    composer.updateRememberedValue(remembered)
                }
                val result = remembered as InsetsConsumer
                composer.end(false)
                return result
            }
            2 -> {
                val modifier = first as UiModifier
                val composer = second as NodeComposer
                composer.startReplaceGroup(2007241949)
                val empty = UiModifier.Empty
                val remembered = composer.rememberedValue()
                // A value already in the remembered slot is reused and must be an
                // InteractionSource. When the slot holds the Empty sentinel,
                // InteractionSources.create supplies one.
                val interactionSource =
                    (if (remembered === NodeComposer.Empty) InteractionSources.create(composer) else remembered) as InteractionSource
                // The incoming modifier is chained with the result of a_2.e, built from an empty
                // modifier, that interaction source and a ClickHandler over target. This means the
                // ClickTarget cast runs on every invocation.
                val result = modifier.then(
                    androidx.compose.foundation.a_2.e(
                        empty, interactionSource, null, false, null, ClickHandler(target as ClickTarget, 0), 28,
                    ),
                )
                composer.end(false)
                return result
            }
            3 -> {
                val color = (first as ColorValue).value
                val composer = second as NodeComposer
                var dirty = (third as Number).toInt()
                // When neither bit 1 nor bit 2 is set, the color is checked against the composer.
                // The code adds 2 if composer.changed reports no change and 4 if it reports one.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (!composer.changed(color)) 2 else 4
                }
                // The second argument is false only when the bits under 0x13 equal 18, i.e. bits 1
                // and 4 set with bit 0 clear. For example, dirty 0x12 gives false, while dirty
                // 0x14 masks to 0x10 and gives true.
                if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                    // The color's state bits are shifted left by three and masked to 0x70. For
                    // example, dirty 4 becomes 32, dirty 2 becomes 16, and bit 0 is dropped.
                    IconPainter.draw((target as IconSpec).icon, color, composer, (dirty shl 3) and 0x70)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = second as NodeComposer
                val dirty = (third as Number).toInt()
                // No argument state is computed in this body. The second argument is false only
                // when dirty masked with 0x11 equals 16.
                if (composer.shouldExecute(dirty and 1, (dirty and 0x11) != 16)) {
                    IconRenderer.drawDrawable(target as Drawable, composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = second as NodeComposer
                val dirty = (third as Number).toInt()
                if (composer.shouldExecute(dirty and 1, (dirty and 0x11) != 16)) {
                    IconRenderer.drawIcon((target as RemoteAction).icon, composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val modifier = first as UiModifier
                val composer = second as NodeComposer
                val handleState = target as HandleState
                composer.startReplaceGroup(1980580247)
                // Density comes from the PlatformLocals.density composition local and is the key
                // for the size callback below.
                val density = composer.consume(PlatformLocals.density) as ScreenDensity
                var rememberedSize = composer.rememberedValue()
                val empty = NodeComposer.Empty
                // The size holder is created once, from y7_2.H applied to SizeValue(0L). It is
                // then kept for the life of the slot and is not rebuilt when handleState or
                // density change.
                if (rememberedSize === empty) {
                    rememberedSize = y7_2.H(SizeValue(0L))
                    composer.updateRememberedValue(rememberedSize)
                }
                val sizeState = rememberedSize as MutableValue
                val stateChanged = composer.changedInstance(handleState)
                var rememberedProvider = composer.rememberedValue()
                // The position provider is keyed on handleState through changedInstance, and the
                // size callback on density through changed. Both capture the same sizeState
                // instance, which is how the two share a value.
                if (stateChanged || rememberedProvider === empty) {
                    rememberedProvider = ActionLambda(26, handleState, sizeState)
                    composer.updateRememberedValue(rememberedProvider)
                }
                val positionProvider = rememberedProvider as Function0<Any?>
                val densityChanged = composer.changed(density)
                var rememberedCallback = composer.rememberedValue()
                if (densityChanged || rememberedCallback === empty) {
                    rememberedCallback = DensityLambda(density, sizeState, 2)
                    composer.updateRememberedValue(rememberedCallback)
                }
                val sizeCallback = rememberedCallback as Function1<Any?, Any?>
                val handleSpec = HandleDefaults.spec
                // The provider and the callback are wrapped in one CallbackElement, which is
                // appended to the incoming modifier to form the result.
                val element = CallbackElement(positionProvider, sizeCallback)
                val inspectorFlag = InspectorSettings.flag
                val result = ModifierOps.append(modifier, element)
                composer.end(false)
                return result
            }
            7 -> {
                val scope = first as PopupScope
                val composer = second as NodeComposer
                var dirty = (third as Number).toInt()
                if ((dirty and 6) == 0) {
                    // Bit 3 (value 8) chooses the check: changed when the bit is clear,
                    // changedInstance when it is set. As in kind 3, the outcome adds 2 for no
                    // change or 4 for a change.
                    val scopeChanged = if ((dirty and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)
                    dirty = dirty or if (!scopeChanged) 2 else 4
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                    // The content lambda is a TextLambda over target, which must be a String,
                    // remembered through ComposableLambdas.remember. The flags keep bits 1 to 3 of
                    // dirty and set 0x30000000; for example, dirty 0x14 yields 0x30000004.
                    PopupContent.show(
                        scope, null, 0.0f, null, 0L, 0L, 0.0f, 0.0f,
                        ComposableLambdas.remember(-999924215, TextLambda(5, target as String), composer),
                        composer, (dirty and 0xe) or 0x30000000,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = second as NodeComposer
                val dirty = (third as Number).toInt()
                if (composer.shouldExecute(dirty and 1, (dirty and 0x11) != 16)) {
                    // target is handed to ContentWrappers.wrap as a two-argument function, with 0
                    // as its changed bits.
                    ContentWrappers.wrap(target as Function2<Any?, Any?, Any?>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val modifier = first as UiModifier
                val composer = second as NodeComposer
                composer.startReplaceGroup(-1498516085)
                // scaleSpec and alphaSpec come from A_2.K for the FastSpatial and FastEffects
                // tokens. They are passed to the scale and alpha TransitionAnimations.create calls
                // respectively.
                val scaleSpec = A_2.K(MotionToken.FastSpatial, composer)
                val alphaSpec = A_2.K(MotionToken.FastEffects, composer)
                val transition = target as StateTransition
                val converter = Converters.floatConverter
                val currentState = transition.currentStateHolder
                val targetState = transition.targetState
                val currentlyVisible = currentState.current() as Boolean
                // Each state-to-value mapping runs inside its own replace group that is opened and
                // closed around it. This keeps the same sequence of groups whichever state is
                // current.
                composer.startReplaceGroup(-1553362193)
                val fullAlpha = 1.0f
                // A true state maps to scale 1.0 and a false state to 0.8, so a false-to-true
                // change passes 0.8 as the initial value and 1.0 as the target.
                val initialScale = if (currentlyVisible) 1.0f else 0.8f
                composer.end(false)
                val targetVisible = targetState.value as Boolean
                composer.startReplaceGroup(-1553362193)
                val targetScale = if (targetVisible) 1.0f else 0.8f
                composer.end(false)
                transition.syncState()
                composer.startReplaceGroup(386845748)
                composer.end(false)
                val scale = TransitionAnimations.create(
                    transition, initialScale, targetScale, scaleSpec, converter, composer, 196608,
                )
                val currentlyShown = transition.currentStateHolder.current() as Boolean
                composer.startReplaceGroup(2073045083)
                // Alpha maps a true state to 1.0 and a false state to 0.0. The current state is
                // read again from currentStateHolder after the scale animation is created, rather
                // than reusing currentlyVisible.
                val initialAlpha = if (currentlyShown) 1.0f else 0.0f
                composer.end(false)
                val targetShown = targetState.value as Boolean
                composer.startReplaceGroup(2073045083)
                val targetAlpha = if (!targetShown) 0.0f else fullAlpha
                composer.end(false)
                transition.syncState()
                composer.startReplaceGroup(-281714272)
                composer.end(false)
                val alpha = TransitionAnimations.create(
                    transition, initialAlpha, targetAlpha, alphaSpec, converter, composer, 196608,
                )
                // The scale value is read from animatedValue and passed twice, in the second and
                // third positions, with alpha in the fourth.
                val result = androidx.compose.ui.graphics.a_2.b(
                    modifier,
                    (scale.animatedValue.value as Number).toFloat(),
                    (scale.animatedValue.value as Number).toFloat(),
                    (alpha.animatedValue.value as Number).toFloat(),
                    0.0f,
                    null,
                    131064,
                )
                composer.end(false)
                return result
            }
            else -> {
                // Same interaction-source pattern and group key as kind 2, but with
                // StateLambda(24, target) in place of ClickHandler, so target must be a
                // MutableValue.
                val modifier = first as UiModifier
                val composer = second as NodeComposer
                composer.startReplaceGroup(2007241949)
                val empty = UiModifier.Empty
                val remembered = composer.rememberedValue()
                val interactionSource =
                    (if (remembered === NodeComposer.Empty) InteractionSources.create(composer) else remembered) as InteractionSource
                val result = modifier.then(
                    androidx.compose.foundation.a_2.e(
                        empty, interactionSource, null, false, null, StateLambda(24, target as MutableValue), 28,
                    ),
                )
                composer.end(false)
                return result
            }
        }
    }
}
