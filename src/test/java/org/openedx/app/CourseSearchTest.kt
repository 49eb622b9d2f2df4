package org.openedx.app

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import app.courses.CourseFragment
import backend.StubBackend
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CourseSearchTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    private val backend = StubBackend.start()

    @After
    fun stop() = stopKoin()

    /** Opens the search as the My-courses screen does (its router call's fragment), and types [query]. */
    private fun search(query: String) {
        rule.runOnUiThread {
            GlobalContext.get().get<AppRouter>().showFragment(rule.activity.supportFragmentManager, CourseFragment())
        }
        rule.onNodeWithTag("search_field").performTextInput(query)
    }

    private fun waitFor(text: String) =
        rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aQueryFindsTheMatchingCoursesAndOneOpensItsPage() {
        search("coop")
        waitFor("Cooperativismo")
        rule.onNodeWithText("Agroecologia na prática").assertDoesNotExist()
        rule.onNodeWithText("Cooperativismo").performClick()
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Buscar cursos")).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Cooperativismo").assertExists()
    }

    @Test
    fun aQueryWithoutMatchSaysSo() {
        search("astronomia")
        waitFor("Nenhum curso encontrado para “astronomia”.")
    }

    @Test
    fun nearingTheEndOfAPageLoadsTheNextOne() {
        if (backend.courseCount() < 20) {
            (1..17).forEach { backend.addCourse("Curso extra $it", "MST", "EXT$it", "") }
        }
        search("extra")
        waitFor("Curso extra 1")
        // Ten matches a page: "Curso extra 17" is on the second.
        val list = rule.onNode(hasScrollToNodeAction())
        rule.waitUntil(5000) { runCatching { list.performScrollToNode(hasText("Curso extra 17")) }.isSuccess }
    }
}
