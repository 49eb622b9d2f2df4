@file:Suppress("UNCHECKED_CAST")

package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** The app's shared buttons, in the compiled form that the lowered screens call. */
object CommonComponents {
    /**
     * The screens' main button: full width, [text] on the theme's primary colour, or on [backgroundColor] and
     * [textColor] where given, after [icon] (a RowScope content) where given. [defaults] bits 3 to 5 take enabled and
     * both colours.
     */
    fun primaryButton(
        modifier: Modifier?, text: String, onClick: () -> Any?, enabled: Boolean, backgroundColor: Long, textColor: Long,
        icon: Any?, composer: Composer, changed: Int, defaults: Int
    ) {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        val content: @Composable () -> Unit = {
            val colors = ButtonDefaults.buttonColors()
            Button(
                onClick = { onClick() },
                modifier = (modifier ?: Modifier).fillMaxWidth().height(Dp(42f)),
                enabled = d(3) || enabled,
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (d(4)) colors.containerColor else Color(backgroundColor.toULong()),
                    contentColor = if (d(5)) colors.contentColor else Color(textColor.toULong()),
                ),
            ) {
                uncheckedCast<(@Composable androidx.compose.foundation.layout.RowScope.() -> Unit)?>(icon)?.invoke(this)
                Text(text)
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A cast that Kotlin does not check by arity (a composable lambda is every FunctionN at once). */
    private fun <T> uncheckedCast(value: Any?): T = value as T
}
