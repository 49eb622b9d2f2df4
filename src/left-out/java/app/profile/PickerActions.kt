package app.profile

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
            1 -> {
                val viewModel = fragment.getViewModel
                viewModel.showImageDialog.set(true)
                // Any previously pending image uri is cleared whenever the image dialog opens.
                viewModel.pendingImageUri.set(null)
                return Unit
            }
            else -> {
                fragment.getViewModel.showOptionsSheet.set(false)
                return Unit
            }
        }
    }
}
