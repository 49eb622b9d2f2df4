package app.ui3

/** A click handler that runs [callback] (kind 16: the course search's back button). */
class CallbackWrapper(val kind: Int, val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
