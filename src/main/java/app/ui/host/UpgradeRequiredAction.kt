/*
 * Click action for UpgradeRequiredFragment. Action 0 sets an openAccountSettings result and pops
 * the back stack; any other value opens the app store.
 */
package app.ui.host

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import appstore.AppStoreUtils

class UpgradeRequiredAction(val fragment: UpgradeRequiredFragment, val action: Int) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                val result = bundleOf("openAccountSettings" to "")
                fragment.setFragmentResult("UpgradeRequiredFragmentRequestKey", result)
                fragment.parentFragmentManager.popBackStack()
            }
            else -> AppStoreUtils.openAppStore(fragment.requireContext())
        }
    }
}
