/*
 * Dismisses the picker dialog on each refreshEvents value while collection runs.
 */
package app.calendar

internal class PickerFragmentCollector(
    private val viewModel: CalendarViewModel,
    private val fragment: PickerDialogFragment,
) {
    suspend fun run() {
        viewModel.refreshEvents.collect { fragment.dismiss() }
    }
}
