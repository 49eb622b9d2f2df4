/*
 * Each button's content is built once as a lambda held in a field of this object, so every use
 * shares the same instance.
 */
package authui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.helpers.AuthColors
import org.openedx.app.R

/** The fixed contents of the sign-in form's buttons. */
object LoginComposableSingletons {
    /**
     * The Google button's icon is a bold letter G in the form's text colour.
     */
    val googleIcon: @Composable () -> Unit = { Text("G", color = AuthColors.Text, fontWeight = FontWeight.Bold) }

    /**
     * The RowScope receiver lets these lambdas serve directly as a button's content.
     */
    val forgotPasswordContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.sign_in_forgot_password), color = AuthColors.Text)
    }

    val signUpContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.sign_in_create_account), color = AuthColors.Text, fontWeight = FontWeight.Bold)
    }
}
