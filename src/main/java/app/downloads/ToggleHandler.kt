package app.downloads

import androidx.compose.runtime.MutableState

/** A switch's change handler: [kind] 2 keeps the new value in [state] and reports it to [onChange]. */
class ToggleHandler(
    private val onChange: (Boolean) -> Unit,
    private val state: MutableState<*>,
    private val kind: Int
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Boolean>).value = checked
        onChange(checked)
    }
}
