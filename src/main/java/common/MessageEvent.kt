package common

/** A message for the screen to show. */
data class MessageEvent(val message: String)
