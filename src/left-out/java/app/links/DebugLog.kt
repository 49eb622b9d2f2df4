/*
 * Writes messages to the Android log under one fixed tag, but only when the enabled switch is on
 * and the call's marker passes isLoggable. Each writer checks the switch, then the marker, then
 * skips empty text. stackTraceToString turns an exception's trace into text that can be passed to
 * these writers.
 */
package app.links

import android.util.Log

/**
 * Debug logging for the SDK, gated by [enabled] and filtered by [level].
 */
object DebugLog {

  // Debug logging toggle flag, disabled by default
  var enabled: Boolean = false

  var level: Marker = Marker.DEBUG
  fun debug(message: String?) {
    if (kotlin.run { enabled }) {
      if (isLoggable(Marker.DEBUG)) {
        // Unlike the other writers, this one takes a nullable message, and null is dropped the
        // same way as empty text.
        if (!message.isNullOrEmpty()) Log.d("BranchSDK", message)
      }
    }
  }

  fun verbose(message: String) {
    if (kotlin.run { enabled }) {
      if (isLoggable(Marker.VERBOSE)) {
        if (message.isNotEmpty()) Log.v("BranchSDK", message)
      }
    }
  }

  fun warn(message: String) {
    if (kotlin.run { enabled }) {
      if (isLoggable(Marker.WARN)) {
        if (message.isNotEmpty()) Log.w("BranchSDK", message)
      }
    }
  }

  fun error(message: String) {
    if (kotlin.run { enabled }) {
      if (isLoggable(Marker.ERROR)) {
        if (message.isNotEmpty()) Log.e("BranchSDK", message)
      }
    }
  }

  /**
   * A marker passes when its priority is no greater than that of the current level, so which
   * markers get through depends on how Marker orders its priorities.
   */
  fun isLoggable(marker: Marker): Boolean = marker.priority() <= level.priority()

  fun stackTraceToString(t: Exception): String {
      val sw = java.io.StringWriter()
      t.printStackTrace(java.io.PrintWriter(sw))
      return sw.toString()
  }
}
