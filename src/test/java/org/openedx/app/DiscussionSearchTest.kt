/*
 * Tests discussion search and topics within one course. Before each test, ds_ana signs in, enrols
 * in a new course with two topics and two threads (one in "Sementes", one with no topic), and
 * opens the course's Discussões tab from My courses. The tests then search by text, page through
 * results, open a result and vote on it, or open a topic and post in it. Waits match text as a
 * substring with a 5-second limit.
 */
package org.openedx.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import backend.StubBackend
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DiscussionSearchTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()
    private val backend = StubBackend.start()
    private lateinit var courseId: String
    private lateinit var topicId: String

    /** Signs in, enrols in a new course with a topic and threads, and opens its Discussões tab from My courses. */
    @Before
    fun openDiscussions() {
        backend.createUser(mapOf("username" to "ds_ana", "email" to "ds_ana@example.com", "name" to "Ana", "password" to "pa55word"))
        // opened lives in the companion object, so it keeps counting across this class's tests and
        // each test gets a course name not used before; waitFor(course) then matches only this
        // test's course.
        val course = "Horta urbana " + ++opened
        courseId = backend.addCourse(course, "MST", "H1", "")["id"] as String
        StubBackend.enroll("ds_ana", courseId)
        // The id is kept so the threads below and the tests can post into this topic.
        topicId = backend.addTopic(courseId, "Sementes")
        backend.addTopic(courseId, "Pragas")
        backend.addThread(courseId, topicId, "ds_rui", "Sementes crioulas", "Onde trocar sementes?")
        // An empty topic id leaves this thread outside any topic.
        backend.addThread(courseId, "", "ds_rui", "Pulgões na couve", "Calda de fumo?")
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput("ds_ana")
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pa55word")
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        waitFor(course)
        rule.onNodeWithText(course).performClick()
        waitFor("Discussões")
        rule.onNodeWithText("Discussões").performClick()
        waitFor("Sementes")
    }

    @After
    fun stop() = stopKoin()

    companion object {
        private var opened = 0
    }

    private fun waitFor(text: String) =
        rule.waitUntil(5000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    private fun gone(text: String) =
        rule.waitUntil(5000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isEmpty() }

    @Test
    fun aSearchFindsThreadsAndAResultOpensItsThread() {
        rule.onNodeWithText("Buscar publicações").performClick()
        // The search field is the clickable node whose text is its placeholder.
        rule.onNode(hasText("Buscar publicações") and hasClickAction()).performTextInput("couve")
        // Only "Pulgões na couve" contains "couve", so the count is 1 and the other thread is left
        // out.
        waitFor("1 resultados")
        rule.onNodeWithText("Sementes crioulas").assertDoesNotExist()
        rule.onNodeWithText("Pulgões na couve").performClick()
        waitFor("Calda de fumo?")
        // The thread's vote reaches the results that it was opened from.
        rule.onNodeWithText("Votar (0)").performClick()
        waitFor("Votado (1)")
        rule.activity.onBackPressedDispatcher.onBackPressed()
        // After going back, the result row shows the vote cast inside the thread.
        waitFor("ds_rui · 0 respostas · 1 votos")
    }

    @Test
    fun theSearchPagesOnAndAnEmptyQueryClearsIt() {
        // Eleven extra threads match "adubo" and none of the setup's threads do, so the search
        // finds exactly 11.
        for (i in 1..11) backend.addThread(courseId, "", "ds_rui", "Adubo $i", "")
        rule.onNodeWithText("Buscar publicações").performClick()
        val field = rule.onNode(hasText("Buscar publicações") and hasClickAction())
        field.performTextInput("adubo")
        waitFor("11 resultados")
        // The first page holds the ten newest; the oldest comes with the next one, at the list's end.
        rule.onNodeWithText("Adubo 1").assertDoesNotExist()
        // Index 10 is the eleventh row, the list's end, and showing it asks for the next page.
        rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("Adubo 11"))).performScrollToIndex(10)
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Adubo 1")).fetchSemanticsNodes().isNotEmpty() }
        // Emptying the field clears both the results and their count label.
        field.performTextClearance()
        gone("Adubo")
        rule.onNodeWithText("resultados", substring = true).assertDoesNotExist()
    }

    @Test
    fun aTopicOpensItsThreadsAndThePostEditorPostsInIt() {
        rule.onNodeWithText("Sementes").performClick()
        waitFor("Sementes crioulas")
        // The topic's list holds only threads filed under it, so the thread with no topic stays
        // out.
        rule.onNodeWithText("Pulgões na couve").assertDoesNotExist()
        rule.onNodeWithContentDescription("Nova publicação").performClick()
        // The editor's topic row shows the list's topic.
        waitFor("Criar publicação")
        waitFor("Sementes")
        // Only the title is typed; the topic comes from the list the editor was opened from.
        rule.onNodeWithText("Título").performTextInput("Guardar sementes")
        rule.onNodeWithText("Criar publicação").performScrollTo().performClick()
        // The new thread and the older one in the same topic both show after posting.
        waitFor("Guardar sementes")
        waitFor("Sementes crioulas")
    }
}
