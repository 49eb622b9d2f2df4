package model

/** How a course's start is given: [type] is the backend's `startType` value. */
enum class StartType(val type: String) {
    TIMESTAMP("timestamp"),
    STRING("string"),
}
