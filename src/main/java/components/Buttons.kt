@file:Suppress("UNCHECKED_CAST")

package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The app's outlined button, in the compiled form that the lowered screens call. */
object Buttons {
    /**
     * An outlined button: a 1 dp [borderColor] border, [content] then [text] in [textColor], on [backgroundColor] (bit 1
     * of [defaults]: none). Bit 5 of [defaults] takes enabled as true.
     */
    fun primaryButton(
        modifier: Modifier?, backgroundColor: Long, borderColor: Long, textColor: Long, text: String, enabled: Boolean,
        onClick: () -> Unit, content: @Composable RowScope.() -> Unit, composer: Composer, changed: Int, defaults: Int
    ) {
        val button: @Composable () -> Unit = {
            OutlinedButton(
                onClick = onClick,
                modifier = modifier ?: Modifier,
                enabled = defaults and 32 != 0 || enabled,
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = if (defaults and 2 != 0) Color.Transparent else Color(backgroundColor.toULong()),
                    contentColor = Color(textColor.toULong()),
                ),
                border = BorderStroke(1.dp, Color(borderColor.toULong())),
            ) {
                content()
                Text(text)
            }
        }
        (button as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The filled button (CommonComponents.primaryButton) with [icon], a RowScope content, before [text]. */
    fun primaryButton(
        modifier: Modifier?, text: String, onClick: () -> Any?, enabled: Boolean, backgroundColor: Long, textColor: Long,
        icon: Any?, composer: Composer, changed: Int, defaults: Int
    ) = CommonComponents.primaryButton(modifier, text, onClick, enabled, backgroundColor, textColor, icon, composer, changed, defaults)

    /** The outlined button as the dialogs call it; a null [content] (bit 7 of [defaults]) draws the text alone. */
    fun textButton(
        modifier: Modifier?, backgroundColor: Long, borderColor: Long, textColor: Long, text: String, enabled: Boolean,
        onClick: () -> Unit, content: Any?, composer: Composer, changed: Int, defaults: Int
    ) = primaryButton(
        modifier, backgroundColor, borderColor, textColor, text, enabled, onClick,
        uncheckedCast(content ?: noContent), composer, changed, defaults
    )

    private val noContent: @Composable RowScope.() -> Unit = {}

    /** A cast that Kotlin does not check by arity (a composable lambda is every FunctionN at once). */
    private fun <T> uncheckedCast(value: Any): T = value as T
}
