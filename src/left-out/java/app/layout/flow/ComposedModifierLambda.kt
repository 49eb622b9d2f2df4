/*
 * Produces modifiers from one Function1 callback, with kind choosing among three bodies. Kind 0
 * caches a CallbackModifier in the composer's remembered slot and rebuilds it only when the
 * callback changes. Kind 1 and every other kind chain the incoming modifier with the result of
 * a_2.e over a remembered or newly created InteractionSource and a ClickLambda around the
 * callback; they differ only in the ClickLambda's first argument, 0 or 1. Each body opens a
 * replace group and closes it with end(false) before returning.
 */
package app.layout.flow

import clicks.ClickLambda
import interaction.InteractionSource
import runtime.NodeComposer
import sources.InteractionSources
import ui.UiModifier

class ComposedModifierLambda(
    @JvmField val kind: Int,
    @JvmField val callback: Function1<Any?, Any?>,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = second as NodeComposer
                composer.startReplaceGroup(-1608161351)
                val callback = this.callback
                val callbackChanged = composer.changed(callback)
                var remembered = composer.rememberedValue()
                // A new CallbackModifier is built when the callback differs from the last
                // composition or the slot holds the Empty sentinel.
                if (callbackChanged || remembered === NodeComposer.Empty) {
                    remembered = CallbackModifier(callback)
                    composer.updateRememberedValue(remembered)
                }
                val result = remembered as CallbackModifier
                composer.end(false)
                return result
            }
            1 -> {
                val modifier = first as UiModifier
                val composer = second as NodeComposer
                composer.startReplaceGroup(2007241949)
                val empty = UiModifier.Empty
                val remembered = composer.rememberedValue()
                // The stored slot value is reused when present and must be an InteractionSource.
                // Otherwise InteractionSources.create supplies one.
                val interactionSource =
                    (if (remembered === NodeComposer.Empty) InteractionSources.create(composer) else remembered) as InteractionSource
                val result = modifier.then(
                    androidx.compose.foundation.a_2.e(
                        empty, interactionSource, null, false, null, ClickLambda(0, this.callback), 28,
                    ),
                )
                composer.end(false)
                return result
            }
            else -> {
                val modifier = first as UiModifier
                val composer = second as NodeComposer
                composer.startReplaceGroup(2007241949)
                val empty = UiModifier.Empty
                val remembered = composer.rememberedValue()
                val interactionSource =
                    (if (remembered === NodeComposer.Empty) InteractionSources.create(composer) else remembered) as InteractionSource
                // Identical to kind 1 except that ClickLambda receives 1; any kind other than 0 or
                // 1 lands here.
                val result = modifier.then(
                    androidx.compose.foundation.a_2.e(
                        empty, interactionSource, null, false, null, ClickLambda(1, this.callback), 28,
                    ),
                )
                composer.end(false)
                return result
            }
        }
    }
}
