package form

/** How a form field is entered; an unknown type from the backend reads as TEXT. */
enum class FieldType(val value: String) {
    TEXT("text"),
    EMAIL("email"),
    PASSWORD("password");

    companion object {
        fun from(value: String?): FieldType = entries.firstOrNull { it.value == value } ?: TEXT
    }
}
