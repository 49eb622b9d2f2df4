package model

/** An option of a list to choose from (a language, a country, a year): its [code] and the [name] shown. */
data class LanguageItem(val code: String, val name: String, val description: String = "")
