/*
 * Signs a user in through the login form, opens an enrolled course and its Dates tab, and checks
 * that shifting dates moves the past-due date forward. Dates are compared as strings formatted the
 * way day() formats them.
 */
package org.openedx.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import backend.StubBackend
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.DateFormat
import java.time.Duration
import java.time.Instant
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CourseDatesTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()
    private val backend = StubBackend.start()

    @After
    fun stop() = stopKoin()

    private fun waitFor(text: String) =
        rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Formats now plus the given days in the default locale's MEDIUM style. day(-2) is two days
     * ago and day(7) is a week ahead. The checks hold only if the screen formats dates the same
     * way.
     */
    private fun day(days: Long) = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date.from(Instant.now().plus(Duration.ofDays(days))))

    @Test
    fun theCourseDatesShowAndShiftingMovesThePastDueOne() {
        // The third argument to addCourse becomes the prefix of each activity row, as the wait for
        // "VIV1 · Atividade 4" shows.
        val id = backend.addCourse("Viveiros de mudas", "MST", "VIV1", "")["id"] as String
        backend.createUser(mapOf("username" to "dr_ana", "email" to "dr_ana@example.com", "name" to "Ana", "password" to "pa55word"))
        StubBackend.enroll("dr_ana", id)
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput("dr_ana")
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pa55word")
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        waitFor("Viveiros de mudas")
        rule.onNodeWithText("Viveiros de mudas").performClick()
        // The container's Discussions tab shows the course has opened.
        waitFor("Discussões")
        // The container's tab (the home's Dates tab stands first in the tree).
        rule.onAllNodes(hasText("Datas") and hasClickAction()).onLast().performClick()
        waitFor("VIV1 · Atividade 4")
        // The date two days back is the past-due one.
        rule.onNodeWithText(day(-2)).assertExists()
        rule.onNodeWithText("Mudar datas").performClick()
        // After the shift, a date a week ahead appears.
        waitFor(day(7))
        rule.onNodeWithText(day(-2)).assertDoesNotExist()
        // With nothing past due, both the old date and the shift button are gone.
        rule.onNodeWithText("Mudar datas").assertDoesNotExist()
    }
}
