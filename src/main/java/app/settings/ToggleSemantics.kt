package app.settings

import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import app.downloads.ToggleHandler

/**
 * A composed modifier's factory: [kind] 0 makes a row toggle the Boolean in [state] as a switch does, through the
 * same handler as the switch ([ToggleHandler] kind 2 over [onChange]).
 */
class ToggleSemantics(
    private val onChange: (Boolean) -> Unit,
    private val state: MutableState<*>,
    private val kind: Int
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier =
        modifier.toggleable(state.value as Boolean, role = Role.Switch, onValueChange = ToggleHandler(onChange, state, 2))
}
