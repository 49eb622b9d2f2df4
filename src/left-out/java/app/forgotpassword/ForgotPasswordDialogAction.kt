/*
 * Runs as a no-argument action that ignores mode and opens ContextLauncher with the fragment's
 * context. requireContext throws if the fragment is not attached.
 */
package app.forgotpassword

import launcher.ContextLauncher

class ForgotPasswordDialogAction(
    @JvmField val fragment: ForgotPasswordFragment,
    @JvmField val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            else -> {
                val context = fragment.requireContext()
                ContextLauncher.open(context)
            }
        }
    }
}
