package app.links

import java.util.Date

/**
 * A URL query parameter with its capture time and validity window.
 */
data class BranchUrlQueryParameter(
    /** Parameter name/key */
    var name: String? = null,
    /** Parameter value */
    var value: String? = null,
    /** When the parameter was captured */
    var timestamp: Date? = null,
    /** Whether this is a deep link parameter */
    var isDeepLink: Boolean = false,
    /** Validity window of the parameter */
    var validityWindow: Long = 0L
)
