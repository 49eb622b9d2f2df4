/*
 * Adapts the password field's keyboard action to entrar: the action's scope is ignored and the
 * untyped form states are handed on, so pressing Done submits as the button does.
 */
package layout

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.login.entrar

/** The password field's Done key (kind 2): submits the form as its button does. */
class StateActionLambda(
    private val keyboard: SoftwareKeyboardController?,
    private val onEvent: (Any?) -> Any?,
    private val login: MutableState<Any?>,
    private val loginError: MutableState<Any?>,
    private val password: MutableState<Any?>,
    private val passwordError: MutableState<Any?>,
    private val kind: Int
) : (KeyboardActionScope) -> Unit {
    /**
     * The casts are unchecked: login and password must hold a String and both error states a
     * Boolean, or reading them through entrar fails.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: KeyboardActionScope) {
        entrar(
            keyboard, onEvent as (Any?) -> Unit, login as MutableState<String>, loginError as MutableState<Boolean>,
            password as MutableState<String>, passwordError as MutableState<Boolean>
        )
    }
}
