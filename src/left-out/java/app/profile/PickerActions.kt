package app.profile

import account.model.Account
import android.os.Build
import android.os.Parcelable
import app.dispatch.BundleIntentHelper
import util.Extensions

class PickerActions(
    private val fragment: AccountPhotoFragment,
    private val selector: Int,
) : Function0<Any> {

    /**
     * One class serves several callbacks and selector picks the action. Only case 2 returns a
     * value; the others return Unit.
     */
    override fun invoke(): Any {
        when (selector) {
            0 -> {
                fragment.pickImageLauncher.launch("image/*")
                return Unit
            }
            1 -> {
                val viewModel = fragment.getViewModel
                viewModel.showImageDialog.set(true)
                // Any previously pending image uri is cleared whenever the image dialog opens.
                viewModel.pendingImageUri.set(null)
                return Unit
            }
            2 -> {
                val bundle = fragment.requireArguments()
                val account: Parcelable?
                if (Build.VERSION.SDK_INT >= 33) {
                    account = BundleIntentHelper.readAccount(bundle) as Parcelable?
                } else {
                    account = bundle.getParcelable<Parcelable>("argAccount") as? Account
                }
                // Throws NullPointerException when the arguments hold no account.
                return Extensions.toParameters(account!!)
            }
            else -> {
                fragment.getViewModel.showOptionsSheet.set(false)
                return Unit
            }
        }
    }
}
