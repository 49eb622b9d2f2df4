/*
 * Defines the app's theme: holders for colours, text styles and shapes, light and dark colour sets
 * built from Material colour schemes, and composition locals that carry the chosen set to content.
 * [AppTheme] picks light or dark colours and passes the scheme, the shapes' Material scale and a
 * Typography built from the app's styles to MaterialTheme. It then provides all three holders,
 * which the appColors, appTypography and appShapes extensions read back. Outside an AppTheme those
 * extensions fall back to defaults from DefaultProvider.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import app.ui.compose2.DefaultProvider

/** The app's colours: Material's colour scheme and the colours of the app's own parts. */
@Immutable
class AppColors(
    val colorScheme: ColorScheme,
    val textPrimary: Color,
    val textSecondary: Color,
    val accent: Color,
    val divider: Color,
    val border: Color,
    val inputText: Color,
    val inputBackground: Color,
    val inputBorder: Color,
    val buttonBackground: Color,
    val buttonText: Color
)

/** The app's text styles, from the largest display style down to the smallest label. */
@Immutable
class AppTypography(
    val fontFamily: FontFamily,
    val displayLarge: TextStyle,
    val displayMedium: TextStyle,
    val displaySmall: TextStyle,
    val heading: TextStyle,
    val headlineLarge: TextStyle,
    val headlineMedium: TextStyle,
    val headlineSmall: TextStyle,
    val titleLarge: TextStyle,
    val titleMedium: TextStyle,
    val titleSmall: TextStyle,
    val bodyLarge: TextStyle,
    val bodyMedium: TextStyle,
    val bodySmall: TextStyle,
    val labelLarge: TextStyle,
    val labelMedium: TextStyle,
    val labelSmall: TextStyle
)

/** Material's shape scale and the shapes of the app's own parts. */
@Immutable
class AppShapes(
    val material: Shapes,
    val buttonShape: Shape,
    val textFieldShape: Shape,
    val percentShape: Shape,
    val screenShape: Shape,
    val dialogShape: Shape,
    val smallShape: Shape,
    val largeShape: Shape,
    val cardShape: Shape,
    val roundedLargeShape: Shape,
    val videoPreviewShape: Shape
)

/**
 * The factory runs only when a composable reads the local with no provider above it; the result
 * must be an AppColors or the cast throws.
 */
private val LocalAppColors = staticCompositionLocalOf { DefaultProvider(14).invoke() as AppColors }
private val LocalAppTypography = staticCompositionLocalOf { DefaultProvider(12).invoke() as AppTypography }
private val LocalAppShapes = staticCompositionLocalOf { DefaultProvider(13).invoke() as AppShapes }

/**
 * Derives the app colours from a scheme: text primary follows onBackground, accent and button
 * background follow primary, and border and input border follow outline; only the three given
 * colours are set apart from the scheme.
 */
private fun colorsOf(scheme: ColorScheme, textSecondary: Color, divider: Color, inputBackground: Color) = AppColors(
    colorScheme = scheme,
    textPrimary = scheme.onBackground,
    textSecondary = textSecondary,
    accent = scheme.primary,
    divider = divider,
    border = scheme.outline,
    inputText = scheme.onSurface,
    inputBackground = inputBackground,
    inputBorder = scheme.outline,
    buttonBackground = scheme.primary,
    buttonText = scheme.onPrimary
)

private val LightColors = colorsOf(
    lightColorScheme(
        primary = Color(0xFF2E7D32), onPrimary = Color.White, background = Color.White,
        onBackground = Color(0xFF1A1A1A), surface = Color.White, onSurface = Color(0xFF1A1A1A),
        outline = Color(0xFFB0BEC5), error = Color(0xFFB3261E)
    ),
    textSecondary = Color(0xFF5F6B70), divider = Color(0xFFE0E4E6), inputBackground = Color(0xFFF8FBFC)
)

private val DarkColors = colorsOf(
    darkColorScheme(
        primary = Color(0xFF81C784), onPrimary = Color(0xFF0B2E0D), background = Color(0xFF121212),
        onBackground = Color(0xFFEDEDED), surface = Color(0xFF1E1E1E), onSurface = Color(0xFFEDEDED),
        outline = Color(0xFF5F6B70), error = Color(0xFFF2B8B5)
    ),
    textSecondary = Color(0xFFB0BEC5), divider = Color(0xFF2C2C2C), inputBackground = Color(0xFF1E1E1E)
)

/**
 * Read-only composable getters; because the locals are static, a change of the provided value
 * recomposes all of the provided content rather than only the readers.
 */
val MaterialTheme.appColors: AppColors
    @Composable @ReadOnlyComposable get() = LocalAppColors.current

val MaterialTheme.appTypography: AppTypography
    @Composable @ReadOnlyComposable get() = LocalAppTypography.current

val MaterialTheme.appShapes: AppShapes
    @Composable @ReadOnlyComposable get() = LocalAppShapes.current

/** The app's theme: its colours (light or dark), text styles and shapes, for [content] and Material's components. */
@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    // Chosen on each composition, so toggling darkTheme swaps the whole colour set at once.
    val colors = if (darkTheme) DarkColors else LightColors
    // Remembered, so the typography and shapes are built once for this composition slot and kept
    // across recompositions.
    val typography = remember { DefaultProvider(12).invoke() as AppTypography }
    val shapes = remember { DefaultProvider(13).invoke() as AppShapes }
    // Typography takes its styles by position: display, headline, title, body, then label, each
    // from large to small.
    MaterialTheme(
        colorScheme = colors.colorScheme,
        shapes = shapes.material,
        typography = Typography(
            typography.displayLarge, typography.displayMedium, typography.displaySmall, typography.headlineLarge,
            typography.headlineMedium, typography.headlineSmall, typography.titleLarge, typography.titleMedium,
            typography.titleSmall, typography.bodyLarge, typography.bodyMedium, typography.bodySmall,
            typography.labelLarge, typography.labelMedium, typography.labelSmall
        )
    ) {
        // Provided inside MaterialTheme so content sees both Material's values and the app's own;
        // the typography and shapes provided are the remembered ones, not the locals' defaults.
        CompositionLocalProvider(
            LocalAppColors provides colors,
            LocalAppTypography provides typography,
            LocalAppShapes provides shapes,
            content = content
        )
    }
}
