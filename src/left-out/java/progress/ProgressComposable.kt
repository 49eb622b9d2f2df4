/*
 * Composable lambda that renders one course progress entry by running a branch, picked by state,
 * under the given composer. State 1 draws its own row. Every other state passes the whole item,
 * the composer and Q5_2.V(9) to a B_2 call, and states 0 and 2 make the same call. The lambda
 * returns Unit whatever the branch.
 */
package progress

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.cast.B_2
import com.google.android.gms.internal.cast.Q5_2
import model.CourseProgress
import theme.appColors
import theme.appTypography

// The middle constructor argument is not used.
class ProgressComposable(
    val item: CourseProgress,
    ignored: Int,
    val state: Int
) : (Composer, Int) -> Any? {

    /**
     * The one-argument form fixes state at 1, so it always produces the alert row.
     */
    constructor(item: CourseProgress) : this(item, 0, 1)

    override fun invoke(p1: Composer, p2: Int): Any {
        when (state) {
            0 -> B_2.s(item, p1, Q5_2.V(9))
            // State 1 shows an alert icon beside a message string with the item's type inserted.
            // The row runs as a composable lambda under the given composer.
            1 -> (@Composable {
                Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(android.R.drawable.ic_dialog_alert),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.appColors.iconTint
                )
                // Puts an 8 dp gap between the 16 dp icon and the text.
                Spacer(Modifier.width(8.dp))
                // The item's type, turned into a string with toString, is the message's only
                // format argument.
                Text(
                    text = stringResource(
                        R.string.invalid_course_type_message, item
                            .type.toString(),
                    ),
                    color = MaterialTheme.appColors.textColor,
                    style = MaterialTheme.appTypography.body
                )
            }
            } as (Composer, Int) -> Unit)(p1, 0)

            // Same call and arguments as state 0.
            2 -> B_2.s(item, p1, Q5_2.V(9))
            3 -> B_2.h(item, p1, Q5_2.V(9))
            4 -> B_2.u(item, p1, Q5_2.V(9))
            5 -> B_2.e(item, p1, Q5_2.V(9))
            else -> B_2.l(item, p1, Q5_2.V(9))
        }
        return Unit
    }

}
