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
import common.ViewModelOwnerLambda
import composables.ComposableBlock
import login.ViewModelInitializer
import platform.ViewCompositionStrategies

class AccountPhotoFragment : Fragment() {
    private val viewModel: Lazy<AccountPhotoViewModel>

    val pickImageLauncher: ActivityResultLauncher<String>
    val getViewModel: AccountPhotoViewModel
        get() = viewModel.value

    init {
        // NONE skips locking, so the view model must only be read from one thread. Creating it
        // runs PickerActions selector 2, which calls requireArguments and fails if the fragment
        // has no arguments.
        viewModel = lazy(
            LazyThreadSafetyMode.NONE,
            ViewModelInitializer(
                this,
                ViewModelOwnerLambda(5, this),
                PickerActions(this, 2),
                1,
            ),
        )
        // Activity result launchers must be registered before the fragment is created, so this
        // happens in init rather than in onCreateView.
        pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), CallbackDispatcher(7, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val context = requireContext()
        val composeView = ComposeView(context)
        composeView.setViewCompositionStrategy(ViewCompositionStrategies.lifecycleStrategy)
        val content = SettingsScreenContent(this, 0)
        composeView.setContent(ComposableBlock(content, true, 980006302))
        return composeView
    }

    companion object
}
