package org.openedx.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.ui.helpers.AuthScreen

/** The first screen when signed out: create an account, sign in, or browse the courses. */
class LandingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AuthScreen(onCriarConta = {}, onEntrar = {}, onVerCursos = {}, showCreateAccount = true)
            }
        }
}
