package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.compose.bridge.Composables

/** The app's colours: the material scheme and the packed colour of text and icons on the background. */
class AppColors(val scheme: ColorScheme, val content: Long)

class AppTypography(val titleStyle: TextStyle, val headlineStyle: TextStyle, val bodyStyle: TextStyle, val descriptionStyle: TextStyle)

class AppShapes(val screenBackground: Shape)

fun appColors(theme: MaterialTheme, composer: Composer): AppColors {
    val scheme = Composables.colorScheme(composer)
    return AppColors(scheme, scheme.onBackground.value.toLong())
}

fun appTypography(theme: MaterialTheme, composer: Composer): AppTypography {
    val typography = Composables.typography(composer)
    return AppTypography(typography.titleLarge, typography.headlineSmall, typography.bodyLarge, typography.bodyMedium)
}

/** The screens' sheet has rounded top corners. */
fun appShapes(theme: MaterialTheme, composer: Composer): AppShapes =
    AppShapes(RoundedCornerShape(Dp(24f), Dp(24f), Dp(0f), Dp(0f)))
