package app.common

import android.util.Log

/** Writes debug lines to the system log under [tag]. */
class Logger(private val tag: String) {
    fun debug(message: () -> String) {
        Log.d(tag, message())
    }
}
