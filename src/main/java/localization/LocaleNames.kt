package localization

import java.util.Locale

/** The locale in which the names of languages and countries are shown: the device's. */
object LocaleNames {
    val displayLocale: Locale get() = Locale.getDefault()
}
