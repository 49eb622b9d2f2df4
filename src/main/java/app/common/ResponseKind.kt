package app.common

/** How a screen opens: FULL_CONTENT with its own header and back button. */
enum class ResponseKind { FULL_CONTENT }
