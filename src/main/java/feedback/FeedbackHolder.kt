package feedback

import androidx.lifecycle.ViewModelStoreOwner

/** The owner whose view model store keeps a screen's view model. */
class FeedbackHolder(val owner: ViewModelStoreOwner)
