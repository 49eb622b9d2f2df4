/*
 * Builds language lists and display names for ISO two-letter codes, with names given in the
 * LocaleNames display locale. filterLanguages narrows the full sorted list to the given codes.
 */
package app.common

import localization.LocaleNames
import model.LanguageItem
import java.util.Locale

object LanguageUtils {

    fun getAvailableLanguages(): List<LanguageItem> {
        val languages = Locale.getISOLanguages().asSequence()
            .map { languageCode ->
                val locale = Locale.Builder().setLanguage(languageCode).build()
                LanguageItem(
                    code = languageCode,
                    name = locale.getDisplayLanguage(LocaleNames.displayLocale),
                )
            }
            .filter { it.code.length == 2 }
            .sortedBy { it.name }
        return languages.toList()
    }

    fun getLanguageName(languageCode: String): String {
        val locale = Locale.Builder().setLanguage(languageCode).build()
        return locale.getDisplayLanguage(LocaleNames.displayLocale)
    }

    fun filterLanguages(languages: List<String>): ArrayList<LanguageItem> {
        // The result keeps the name order of the full list, not the input order, and drops codes
        // that are not in it.
        return ArrayList(getAvailableLanguages().filter { it.code in languages })
    }
}
