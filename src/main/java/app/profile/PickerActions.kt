/*
 * Bundles four fragment actions into one Function0 chosen by selector. 0 opens the system content
 * picker for any image type, 1 shows the image dialog and clears the pending URI, 2 builds Koin
 * parameters from the Account argument, and any other value hides the options sheet. Only selector
 * 2 returns something other than Unit.
 */
package app.profile

import android.os.Build
import android.os.Parcelable
import org.koin.core.parameter.parametersOf

class PickerActions(
    private val fragment: AccountPhotoFragment,
    private val selector: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        when (selector) {
            0 -> {
                fragment.pickImageLauncher.launch("image/*")
                return Unit
            }
            1 -> {
                val viewModel = fragment.getViewModel()
                viewModel.showImageDialog.value = true
                viewModel.pendingImageUri.value = null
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
                // Throws NullPointerException if argAccount is absent or not an Account.
                return parametersOf(account!!)
            }
            else -> {
                fragment.getViewModel().showOptionsSheet.value = false
                return Unit
            }
        }
    }
}
