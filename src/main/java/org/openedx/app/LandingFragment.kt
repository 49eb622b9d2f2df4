/*
 * Shows the signed-out start screen as a Compose AuthScreen inside a ComposeView and sends its
 * three buttons through the injected AppRouter on the parent fragment manager.
 */
package org.openedx.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.ui.helpers.AuthScreen
import config.ConfigProvider
import org.koin.android.ext.android.inject

/** The first screen when signed out: create an account, sign in, or browse the courses. */
class LandingFragment : Fragment() {
    private val router: AppRouter by inject()
    private val config: ConfigProvider by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The flag is passed true as its default for LOGIN_REGISTRATION_ENABLED and is read once
        // per view creation, so a change takes effect only when the view is built again.
        val showCreateAccount = config.getBoolean("LOGIN_REGISTRATION_ENABLED", true)
        return ComposeView(requireContext()).apply {
            setContent {
                AuthScreen(
                    onCriarConta = { router.navigateToSignUp(parentFragmentManager, null, null) },
                    onEntrar = { router.navigateToSignIn(parentFragmentManager, null, null) },
                    onVerCursos = { router.openDiscovery(parentFragmentManager, "") },
                    showCreateAccount = showCreateAccount
                )
            }
        }
    }
}
