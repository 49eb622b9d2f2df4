package app.profile

import android.os.Build
import android.os.Parcelable
import org.koin.core.parameter.parametersOf

class PickerActions(
    private val fragment: AccountPhotoFragment,
    private val selector: Int,
) : Function0<Any> {

    /**
     * One class serves several callbacks and selector picks the action. Only case 2 returns a
     * value; the others return Unit.
     */
    override fun invoke(): Any {
        // Selectors whose body is not in the build (src/left-out) fall to the default, which does nothing.
        when (selector) {
            0 -> {
                fragment.pickImageLauncher.launch("image/*")
                return Unit
            }
            2 -> {
                val bundle = fragment.requireArguments()
                val account: Parcelable?
                if (Build.VERSION.SDK_INT >= 33) {
                    account = bundle.getParcelable("argAccount", Account::class.java)
                } else {
                    account = bundle.getParcelable<Parcelable>("argAccount") as? Account
                }
                // Throws NullPointerException when the arguments hold no account.
                return parametersOf(account!!)
            }
            else -> return Unit
        }
    }
}
