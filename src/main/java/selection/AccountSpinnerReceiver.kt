package selection

import androidx.compose.runtime.MutableState

/** A choice among options by index; [kind] 6 is the post type: its name ("discussion", "question") and its index. */
class AccountSpinnerReceiver(
    val value: MutableState<Any?>,
    val index: MutableState<Any?>,
    val kind: Int,
) : (Int) -> Unit {
    override fun invoke(selected: Int) {
        value.value = if (selected == 0) "discussion" else "question"
        index.value = selected
    }
}
