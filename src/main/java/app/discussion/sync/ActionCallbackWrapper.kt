/*
 * Wraps a three-argument callback as a function object, so each invocation passes straight through
 * to callback unchanged.
 */
package app.discussion.sync

class ActionCallbackWrapper(
    val callback: (String, String, Boolean) -> Unit,
    val variant: Int
) : (String, String, Boolean) -> Unit {

    override fun invoke(action: String, commentId: String, flag: Boolean) {
        callback(action, commentId, flag)
    }
}
