/*
 * Calls action once with the given string and returns nothing.
 */
package app.courses

fun invokeSuspendAction(action: (String) -> Unit, viewModel: String) {
    action.invoke(viewModel)
}
