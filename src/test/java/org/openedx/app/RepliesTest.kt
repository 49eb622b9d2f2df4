/*
 * Exercises paging of a discussion response's replies and posting replies around that paging. The
 * test seeds a course with one thread, one response and eleven replies, signs in through the form
 * and walks from the course to the response's reply list. The first page shows ten replies and a
 * load-more row. A reply sent at that point is held back with a notice until the rest is loaded;
 * after loading, the eleventh reply and the held reply both appear. A second reply is then added
 * at the end, and the header count rises to thirteen.
 */
package org.openedx.app

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import backend.StubBackend
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RepliesTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()
    private val backend = StubBackend.start()

    @After
    fun stop() = stopKoin()

    /**
     * Matches by substring with a 10 second limit, so a fragment of a longer notice is enough to
     * stop the wait.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(10000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The one node with a scroll action is taken as the reply list; onNode fails if more than one
     * node matches.
     */
    private val list get() = rule.onNode(hasScrollAction())

    /** Waits until the list holds [text], scrolled into view: the text field stands below the list. */
    private fun waitInList(text: String) =
        rule.waitUntil(10000) { runCatching { list.performScrollToNode(hasText(text)) }.isSuccess }

    private fun reply(text: String) {
        // The placeholder text is used to find the reply field.
        rule.onNodeWithText("Escreva uma resposta a este comentário").performTextInput(text)
        // The send button is an icon without a label, beside the text field.
        rule.onNode(hasClickAction() and hasAnySibling(hasSetTextAction())).performClick()
    }

    /** A reply posted before the last page is in waits for it; once all are in, a reply shows at the end. */
    @Test
    fun aResponsesRepliesLoadMoreAndTakeAReply() {
        backend.createUser(mapOf("username" to "rp_ana", "email" to "rp_ana@example.com", "name" to "Ana", "password" to "pa55word"))
        val courseId = backend.addCourse("Poda de roseiras", "MST", "P1", "")["id"] as String
        StubBackend.enroll("rp_ana", courseId)
        val thread = backend.addThread(courseId, "", "rp_rui", "Quando podar roseiras?", "No fim do inverno?")
        val response = backend.addComment(thread, "rp_rui", "Depois das geadas")
        // Eleven replies is one more than the first page shows, as the asserts below check: Broto
        // 10 is present and Broto 11 is absent.
        for (i in 1..11) backend.addReply(thread, response, "rp_rui", "Broto $i")
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput("rp_ana")
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pa55word")
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        waitFor("Poda de roseiras")
        rule.onNodeWithText("Poda de roseiras").performClick()
        waitFor("Discussões")
        rule.onNodeWithText("Discussões").performClick()
        waitFor("Todas as publicações")
        rule.onNodeWithText("Todas as publicações").performClick()
        waitFor("Quando podar roseiras?")
        rule.onNodeWithText("Quando podar roseiras?").performClick()
        waitFor("Respostas (11)")
        rule.onNodeWithText("Respostas (11)").performClick()
        waitFor("Broto 1")
        // Scrolling to the load-more row brings the end of the first page into view, so its last
        // item can be checked.
        list.performScrollToNode(hasText("Carregar mais"))
        rule.onNodeWithText("Broto 10").assertExists()
        rule.onNodeWithText("Broto 11").assertDoesNotExist()
        // Posted while a page is still unloaded, so the reply must not show yet; only the notice
        // appears.
        reply("Use luvas")
        waitFor("carregue o resto da lista")
        rule.onNodeWithText("Use luvas").assertDoesNotExist()
        rule.onNodeWithText("Carregar mais").performClick()
        // Loading the last page brings in Broto 11 and then the reply that was held back.
        waitInList("Broto 11")
        waitInList("Use luvas")
        reply("Corte em bisel")
        waitInList("Corte em bisel")
        // The count header sits at the top of the list: the 11 seeded replies plus the two posted
        // ones make 13.
        list.performScrollToIndex(0)
        waitFor("Respostas (13)")
    }
}
