/*
 * Posts to a course's discussion through the post editor, in a Robolectric-run AppActivity. Before
 * each test, @Before creates a user and a new course with one thread by another user. It then
 * signs in and walks from the course to its posts and on to the editor. The two tests cover a
 * question that is posted, followed and then listed, and a post with no title that is refused.
 */
package org.openedx.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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

/**
 * The screen size is fixed, so the layout that the clicks and scrolls rely on is the same on every
 * run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NewPostTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()
    private val backend = StubBackend.start()

    /** Signs in, enrols in a new course with one thread, opens its posts and the post editor. */
    @Before
    fun openEditor() {
        backend.createUser(mapOf("username" to "np_ana", "email" to "np_ana@example.com", "name" to "Ana", "password" to "pa55word"))
        // opened lives in the companion object, so it keeps counting across test instances. Each
        // course name is therefore new, even though the backend keeps the courses from earlier
        // tests, and the name matches a single card.
        val course = "Apicultura " + ++opened
        val courseId = backend.addCourse(course, "MST", "A1", "")["id"] as String
        StubBackend.enroll("np_ana", courseId)
        // An existing thread gives the list a known row to wait for before the editor opens.
        backend.addThread(courseId, "", "np_rui", "Quando colher o mel?", "")
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput("np_ana")
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pa55word")
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        // The course card appears in the home's list once sign-in completes.
        waitFor(course)
        rule.onNodeWithText(course).performClick()
        waitFor("Discussões")
        rule.onNodeWithText("Discussões").performClick()
        waitFor("Todas as publicações")
        rule.onNodeWithText("Todas as publicações").performClick()
        waitFor("Quando colher o mel?")
        rule.onNodeWithContentDescription("Nova publicação").performClick()
        waitFor("Criar publicação")
    }

    @After
    fun stop() = stopKoin()

    companion object {
        private var opened = 0
    }

    private fun waitFor(text: String) =
        rule.waitUntil(5000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aQuestionIsPostedAndShowsInTheList() {
        rule.onNodeWithText("Pergunta").performClick()
        rule.onNodeWithText("Título").performTextInput("Que colmeia usar?")
        // The body's field is labelled with the chosen type.
        rule.onNode(hasText("Pergunta") and hasSetTextAction()).performTextInput("Langstroth?")
        // The follow choice is checked after posting: the opened post offers "Deixar de seguir".
        rule.onNodeWithText("Seguir esta pergunta").performClick()
        rule.onNodeWithText("Criar pergunta").performScrollTo().performClick()
        // The list's row, not the editor's title field, which holds the same text until the editor closes.
        val row = hasText("Que colmeia usar?") and !hasSetTextAction()
        rule.waitUntil(5000) { rule.onAllNodes(row).fetchSemanticsNodes().isNotEmpty() }
        // The earlier thread must still be listed beside the new one.
        waitFor("Quando colher o mel?")
        rule.onAllNodes(row)[0].performClick()
        waitFor("Deixar de seguir")
    }

    @Test
    fun anEmptyTitleIsRefused() {
        // Only the body is filled and the title is left empty. The editor must show an error and
        // stay open.
        rule.onNode(hasText("Discussão") and hasSetTextAction()).performTextInput("Sem título")
        rule.onNodeWithText("Criar publicação").performScrollTo().performClick()
        waitFor("Algo deu errado")
        rule.onNodeWithText("Criar publicação").assertExists()
    }
}
