package app.dispatch

/**
 * Small string, logging and resource helpers.
 */
object MiscUtils {
    fun concat3(first: String, second: String, third: String): String {
        return first + second + third
    }
}
