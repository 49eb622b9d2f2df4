/*
 * Hosts the account photo screen as a Compose view inside a fragment. The view model is built on
 * the first getViewModel call by ViewModelInitializer, which is handed PickerActions selector 2;
 * that action yields the Account argument wrapped by parametersOf. The image picker launcher is
 * registered in init, before the fragment is created as AndroidX requires, and its results go to
 * CallbackDispatcher(7, this). The suppression covers the unchecked casts to function and callback
 * types.
 */
@file:Suppress("UNCHECKED_CAST")

package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.dispatch.CallbackDispatcher
import androidx.compose.runtime.internal.composableLambdaInstance
import app.compose.bridge.Composables
import androidx.compose.ui.platform.ViewCompositionStrategy
import feedback.FeedbackHolder
import login.ViewModelInitializer

class AccountPhotoFragment : Fragment() {
    private val viewModel: Lazy<AccountPhotoViewModel>

    val pickImageLauncher: ActivityResultLauncher<String>
    fun getViewModel(): AccountPhotoViewModel = viewModel.value

    init {
        // NONE skips locking, so the first access must not race across threads.
        viewModel = lazy(
            LazyThreadSafetyMode.NONE,
            ViewModelInitializer(
                this,
                FeedbackHolder(this),
                PickerActions(this, 2),
                1,
            ) as () -> AccountPhotoViewModel,
        )
        pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), CallbackDispatcher(7, this) as androidx.activity.result.ActivityResultCallback<android.net.Uri?>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val context = requireContext()
        val composeView = ComposeView(context)
        // Ties disposal to the fragment view's lifecycle rather than to the view detaching from
        // its window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val content = SettingsScreenContent(this, 0)
        composeView.setContent(Composables.content(composableLambdaInstance(980006302, true, content)))
        return composeView
    }

    companion object
}
