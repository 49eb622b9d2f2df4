package auth.api

import com.google.gson.annotations.SerializedName
import form.FieldType
import form.FormField

/** The registration form's answer: the fields that the register call takes. */
data class RegistrationFormResponse(@SerializedName("fields") val fields: List<RegistrationFieldDto>?)

data class RegistrationFieldDto(
    @SerializedName("name") val name: String,
    @SerializedName("label") val label: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("required") val required: Boolean?
) {
    fun mapToDomain() = FormField(name, label.orEmpty(), FieldType.from(type), required ?: false)
}

/** The register call's refusal: an error message per field name. */
data class RegistrationErrorResponse(@SerializedName("field_errors") val fieldErrors: Map<String, String>?)
