package actions

import androidx.compose.runtime.State

/** The post editor's submit: hands [onAction] the type, the topic's id, the title, the body and the follow choice. */
class SubmitClickAction(
    val onAction: Function5<*, *, *, *, *, *>,
    val type: State<Any?>,
    val topic: State<Any?>,
    val title: State<Any?>,
    val body: State<Any?>,
    val follow: State<Any?>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onAction as Function5<Any?, Any?, Any?, Any?, Any?, Any?>)(
            type.value, (topic.value as Pair<*, *>).second, title.value, body.value, follow.value,
        )
    }
}
