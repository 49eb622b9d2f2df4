package resources

import android.content.Context

/** The app's strings for the code that has no Context at hand. */
class ResourceStrings(private val context: Context) {
    fun getString(id: Int, vararg args: Any?): String = context.getString(id, *args)

    fun format(id: Int, vararg args: Any?): String = context.getString(id, *args)
}
