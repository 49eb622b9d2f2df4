/*
 * Tests a course's thread list and a single thread's screen. Before each test, dn_ana signs in,
 * enrols in a new course with two threads, one of them voted for, and opens "Todas as publicações"
 * from the course's Discussões tab. Tests cover sort order, pull-to-refresh and paging, and the
 * actions on a thread: responding, voting, following and reporting. They also page through
 * responses by reading CommentsFragment's view model, scrolling until its page is -1. Waits allow
 * 10 seconds.
 */
package org.openedx.app

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.performTextInput
import app.discussion.sync.CommentsFragment
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DiscussionsTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()
    private val backend = StubBackend.start()
    private lateinit var courseId: String
    private lateinit var tools: String

    /** Signs in, enrols in a new course with two threads, and opens its discussions from My courses. */
    @Before
    fun openDiscussions() {
        backend.createUser(mapOf("username" to "dn_ana", "email" to "dn_ana@example.com", "name" to "Ana", "password" to "pa55word"))
        // The counter in the companion object gives each test its own course name, so waiting for
        // the name never matches an earlier test's course.
        val course = "Poda de frutíferas " + ++opened
        courseId = backend.addCourse(course, "MST", "P1", "")["id"] as String
        StubBackend.enroll("dn_ana", courseId)
        // dn_rui's vote gives this older thread one vote, so it leads under "Mais votadas" but
        // trails the newer "Ferramentas de poda" under recent activity.
        val voted = backend.addThread(courseId, "", "dn_rui", "Quando podar a videira?", "No inverno?")
        backend.vote(voted, "dn_rui")
        tools = backend.addThread(courseId, "", "dn_rui", "Ferramentas de poda", "Tesoura ou serrote?")
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput("dn_ana")
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pa55word")
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        waitFor(course)
        rule.onNodeWithText(course).performClick()
        waitFor("Discussões")
        rule.onNodeWithText("Discussões").performClick()
        waitFor("Todas as publicações")
        rule.onNodeWithText("Todas as publicações").performClick()
        waitFor("Ferramentas de poda")
    }

    @After
    fun stop() = stopKoin()

    companion object {
        private var opened = 0
    }

    private fun waitFor(text: String) =
        rule.waitUntil(10000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Compares the top edges of the two texts in root coordinates; each text must match exactly
     * one node, or onNodeWithText throws.
     */
    private fun above(first: String, second: String) =
        rule.onNodeWithText(first).getBoundsInRoot().top < rule.onNodeWithText(second).getBoundsInRoot().top

    @Test
    fun theThreadsListSortsByVotes() {
        assertTrue(above("Ferramentas de poda", "Quando podar a videira?"))
        // The header's second action shows the order and opens its options.
        rule.onNodeWithText("Atividade recente").performClick()
        rule.onNodeWithText("Mais votadas").performClick()
        rule.waitUntil(10000) { above("Quando podar a videira?", "Ferramentas de poda") }
        // Scrolled down a longer list, a new order shows from its first row.
        for (i in 1..10) backend.addThread(courseId, "", "dn_rui", "Enxertia $i", "")
        rule.onNodeWithText("Mais votadas").performClick()
        rule.onNodeWithText("Atividade recente").performClick()
        waitFor("Enxertia 10")
        // With the list scrolled to index 8, the voted thread showing after the switch to "Mais
        // votadas" means the list went back to its first row.
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(8)
        rule.onNodeWithText("Atividade recente").performClick()
        rule.onNodeWithText("Mais votadas").performClick()
        rule.waitUntil(10000) { rule.onAllNodes(hasText("Quando podar a videira?")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Quando podar a videira?").assertIsDisplayed()
    }

    @Test
    fun pullToRefreshStartsAgainAndTheListPagesOn() {
        for (i in 1..10) backend.addThread(courseId, "", "dn_rui", "Enxertia $i", "")
        // The ten threads were added after the first load, so the pull-to-refresh is needed to
        // show them.
        rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("Ferramentas de poda"))).performTouchInput { swipeDown() }
        waitFor("Enxertia 10")
        val list = rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("Enxertia", substring = true)))
        // The first page holds the ten newest; the oldest comes with the next one, at the list's end.
        rule.onNodeWithText("Quando podar a videira?").assertDoesNotExist()
        // The ten "Enxertia" threads fill indexes 0 to 9; index 10 and then 11 are reached once
        // each older thread has arrived with the next page.
        list.performScrollToIndex(10)
        waitFor("Ferramentas de poda")
        list.performScrollToIndex(11)
        waitFor("Quando podar a videira?")
    }

    @Test
    fun aThreadTakesAResponseVotesAFollowAndAReport() {
        rule.onNodeWithText("Ferramentas de poda").performClick()
        waitFor("Tesoura ou serrote?")
        rule.onNodeWithText("Escreva uma resposta").performTextInput("Tesoura de poda")
        rule.onNodeWithContentDescription("Enviar").performClick()
        waitFor("Tesoura de poda")
        // The thread's buttons come first, the response's below them.
        rule.onAllNodesWithText("Votar (0)")[1].performClick()
        waitFor("Votado (1)")
        // Only the thread's vote button still reads "Votar (0)", so this votes for the thread.
        rule.onNodeWithText("Votar (0)").performClick()
        rule.waitUntil(10000) { rule.onAllNodesWithText("Votado (1)").fetchSemanticsNodes().size == 2 }
        rule.onNodeWithText("Seguir").performClick()
        waitFor("Deixar de seguir")
        // Following is checked on the backend as well as on the button's label.
        assertTrue(backend.follows(tools, "dn_ana"))
        // Index 1 reports the response, so the check below confirms the thread itself is not
        // reported.
        rule.onAllNodesWithText("Denunciar")[1].performClick()
        rule.waitUntil(10000) { rule.onAllNodesWithText("Denunciado").fetchSemanticsNodes().size == 1 }
        assertTrue(!backend.reported(tools, "dn_ana"))
    }

    @Test
    fun aResponsePostedWhilePagesRemainComesOnceWithItsPage() {
        // 21 responses take more than one page, so the one posted below belongs on a page still to
        // be loaded.
        for (i in 1..21) backend.addComment(tools, "dn_rui", "Serrote $i")
        rule.onNodeWithText("Ferramentas de poda").performClick()
        waitFor("Serrote 1")
        // Here the thread screen is the container's fragment itself, with no child fragment in
        // between.
        val viewModel = (rule.activity.supportFragmentManager.findFragmentById(R.id.container) as CommentsFragment).viewModel
        rule.onNodeWithText("Escreva uma resposta").performTextInput("Tesoura de poda")
        rule.onNodeWithContentDescription("Enviar").performClick()
        waitFor("Resposta enviada")
        // The pages that remain load as the list's end shows; the last one brings the response, once.
        repeat(20) {
            if (viewModel.page != -1) rule.onNode(hasScrollToIndexAction()).performScrollToIndex(viewModel.comments.size)
            rule.waitUntil(10000) { rule.waitForIdle(); !viewModel.isFetching }
        }
        rule.waitForIdle()
        // After every page is in, the posted response must appear exactly once and not twice.
        assertEquals(1, viewModel.comments.count { it.body == "Tesoura de poda" })
    }
}
