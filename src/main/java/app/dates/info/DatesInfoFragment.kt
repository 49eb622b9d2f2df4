/*
 * Shows fixed help text for the dates screen: a fragment whose view is a ComposeView holding one
 * themed Surface with the dates_info_text string, padded by 24dp.
 */
package app.dates.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.theme.AppTheme
import app.theme.appTypography
import org.openedx.app.R

/** What the dates screen shows and how its groups and the shift of due dates work (the toolbar's info button). */
class DatesInfoFragment : Fragment() {
    /**
     * No composition strategy is set, so the ComposeView keeps its default and disposes the
     * composition when detached from the window.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme(false) {
                    Surface { Text(stringResource(R.string.dates_info_text), Modifier.padding(24.dp), style = MaterialTheme.appTypography.bodyMedium) }
                }
            }
        }
}
