package config

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * The app's configuration, read once from assets/config.json. A setting that the file lacks reads
 * as an empty string, false, or a default instance of the asked class.
 */
class ConfigProvider(context: Context) {
    val json: JsonObject = context.assets.open("config.json").bufferedReader().use {
        JsonParser.parseReader(it).asJsonObject
    }

    operator fun get(key: String): String = getString(key)

    fun getString(key: String): String = json.get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

    fun getBoolean(key: String, default: Boolean): Boolean =
        json.get(key)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: default

    fun <T> getConfig(type: Class<T>, key: String): T =
        Gson().fromJson(json.get(key) ?: JsonObject(), type)

    fun <T> get(type: Class<T>, key: String): T = getConfig(type, key)

    fun isEmailEnabled(): Boolean = getBoolean("EMAIL_ENABLED", true)

    fun isPhoneEnabled(): Boolean = getBoolean("PHONE_ENABLED", false)

    fun isCalendarEnabled(): Boolean = getBoolean("CALENDAR_ENABLED", false)
}
