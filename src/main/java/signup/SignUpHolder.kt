package signup

import androidx.lifecycle.ViewModelStoreOwner

/** The owner whose store keeps the registration's view model. */
class SignUpHolder(val owner: ViewModelStoreOwner)
