package app.actions

/** A remembered click callback that runs [action]; [kind] is the caller's selector. */
class CallbackLambda(val kind: Int, val action: Function0<*>) : () -> Unit {
    override fun invoke() {
        action()
    }
}
