package org.openedx.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import session.SessionStore

/** The signed-in user's home; until the dashboard comes in, it greets the user and offers to sign out. */
class MainFragment : Fragment() {
    private val session: SessionStore by inject()
    private val router: AppRouter by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    Text(stringResource(R.string.main_greeting, session.current()?.name.orEmpty()))
                    TextButton(onClick = {
                        session.signOut()
                        router.replaceFragment(parentFragmentManager, LandingFragment())
                    }) { Text(stringResource(R.string.main_sign_out)) }
                }
            }
        }
}
