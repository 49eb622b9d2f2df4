package app.calendar

internal class PickerFragmentCollector(
    private val viewModel: PickerViewModel,
    private val fragment: PickerDialogFragment,
) {
    suspend fun run() {
        // Every dismiss event closes the dialog, including repeated ones.
        viewModel.dismissEvents.collect { fragment.j(false, false) }
    }
}
