/*
 * Takes a post's type, id, title, body and anonymity flag, sets the view model's isSubmitting
 * flag, and launches SubmitPostLambda with those values in viewModelScope.
 */
package app.discussion.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PostSubmitCallback(
    private val fragment: SettingsFragment
) : Function5<String, String, String, String, Boolean, Unit> {
    override fun invoke(
        type: String,
        id: String,
        title: String,
        rawBody: String,
        isAnonymous: Boolean
    ) {
        val viewModel = fragment.viewModel
        viewModel.isSubmitting.value = true
        viewModel.viewModelScope.launch(
            block = SubmitPostLambda(viewModel, id, type, title, rawBody, isAnonymous)
        )
    }
}
