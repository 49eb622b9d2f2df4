@file:JvmName("Validation")

package app.common

import android.util.Patterns

/** Whether [email] looks like an e-mail address. */
fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
