package app.ui.compose3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.helpers.AuthColors
import org.openedx.app.R

/** The fixed pieces of the landing screen that CourseInfoLambda kind 0 lays out. */
object LandingLambdas {
    /** The header above the card: the app's name on the header colour. */
    val header: @Composable BoxScope.() -> Unit = {
        Text(
            stringResource(R.string.app_name),
            Modifier.align(Alignment.Center),
            color = AuthColors.Card,
            fontSize = 34.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /** What the courses offer, one chip each. */
    val features: @Composable FlowRowScope.() -> Unit = {
        for (feature in listOf("Gratuitos", "No seu ritmo", "Com certificado")) {
            Text(
                feature,
                Modifier.background(AuthColors.Chip, RoundedCornerShape(12.dp)).padding(horizontal = 12.dp, vertical = 6.dp),
                color = AuthColors.Text,
                fontSize = 13.sp
            )
        }
    }

    /** The label of the button that closes the landing screen to browse the courses. */
    val closeIcon: @Composable RowScope.() -> Unit = {
        Text("Ver cursos", color = AuthColors.Text)
    }
}
