package base

/** A message that a screen shows to the user, usually in a snackbar. */
sealed class UIMessage(open val message: String)

/** An error to show. */
data class ErrorMessage(override val message: String) : UIMessage(message)

/** A plain message to show. */
data class ShowMessage(override val message: String) : UIMessage(message)
