package app.forgotpassword

class ForgotPasswordDialogAction(
    @JvmField val fragment: ForgotPasswordFragment,
    @JvmField val mode: Int
) : () -> Unit {

    override fun invoke() {
        // Mode 0 acts on the activity's fragment manager. The other modes are in src/left-out.
        when (mode) {
            0 -> {
                val activity = fragment.requireActivity()
                val fm = activity.supportFragmentManager
                fm.popBackStack()
            }
        }
    }
}
