package form

/** A field of the registration form as the backend describes it, with what the user typed and its error. */
data class FormField(
    val name: String,
    val label: String,
    val type: FieldType,
    val required: Boolean,
    val value: String = "",
    val error: String = ""
)
