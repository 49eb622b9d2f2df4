/*
 * Checks the sign-up screen against the theme: the title's text style as layout resolved it, and
 * the form's width in compact and expanded windows. Before each test, the backend is started,
 * sign-up is opened through the router and the test waits for the title node. Width is measured as
 * the title's unclipped bounds in the root.
 */
package app.theme

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.width
import app.ui.compose2.DefaultProvider
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.openedx.app.AppActivity
import org.openedx.app.AppRouter
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ThemeTest {
    @After
    fun stop() = stopKoin()

    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    @Before
    fun open() {
        StubBackend.start()
        get<AppRouter>(AppRouter::class.java).navigateToSignUp(rule.activity.supportFragmentManager, null, null)
        rule.waitUntil(5000) { rule.onAllNodesWithTag("txt_sign_up_title").fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Treats the title's width as the form's content width, so both width tests assume the title
     * spans its column.
     */
    private fun contentWidth() = rule.onNodeWithTag("txt_sign_up_title").getUnclippedBoundsInRoot().width

    @Test
    fun theSignUpTitleHasTheThemesTextStyle() {
        val layout = mutableListOf<TextLayoutResult>()
        // The GetTextLayoutResult action fills the list. If the action is missing, the list stays
        // empty and single() below throws.
        rule.onNodeWithTag("txt_sign_up_title").fetchSemanticsNode().config
            .getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layout)
        val style = layout.single().layoutInput.style
        // Weight and line height are compared with headlineSmall from the default typography,
        // while size and color are checked against fixed values.
        val headlineSmall = (DefaultProvider(12).invoke() as AppTypography).headlineSmall
        assertEquals(24.sp, style.fontSize)
        assertEquals(headlineSmall.fontWeight, style.fontWeight)
        assertEquals(headlineSmall.lineHeight, style.lineHeight)
        assertEquals(Color(0xFF1A1A1A), style.color)
    }

    @Test
    fun aCompactWindowGivesTheFormTheWholeWidthLessItsPadding() {
        // Robolectric's default screen is 320dp wide, so the form takes all of it except 48dp of
        // padding.
        assertEquals(320.dp - 48.dp, contentWidth())
    }

    @Test
    @Config(qualifiers = "w900dp-h1200dp")
    fun anExpandedWindowNarrowsTheForm() {
        // With 900dp width, the window is in the expanded size class, and the form is capped at
        // 420dp instead of filling the width less padding.
        assertEquals(420.dp, contentWidth())
    }
}
