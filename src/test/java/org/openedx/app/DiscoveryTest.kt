/*
 * Tests the course catalog reached from the start screen's "Ver cursos" without signing in: that
 * it lists the backend's courses, that a loaded page is written to the database, and that reaching
 * the end of a page loads the next one. Each check waits until the first course's name appears
 * before going on.
 */
package org.openedx.app

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.room.util.performSuspending
import app.catalog.PageItem
import app.course.cache.LambdaDispatcher
import app.discovery.repo.DiscoveryRepository
import backend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoveryTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    private val backend = StubBackend.start()

    @After
    fun stop() = stopKoin()

    private fun openCatalog() {
        // The catalog has loaded once the backend's first course, "Agroecologia na prática", is on
        // screen.
        rule.onNodeWithText("Ver cursos").performScrollTo().performClick()
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Agroecologia na prática")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun verCursosShowsTheCoursesOfTheBackend() {
        openCatalog()
        rule.onNodeWithText("Cooperativismo").assertExists()
        rule.onNodeWithText("Soberania alimentar").assertExists()
    }

    @Test
    fun theCatalogsPagesAreKeptInTheDatabase() {
        openCatalog()
        val dao = get<DiscoveryRepository>(DiscoveryRepository::class.java)
        // Reads back what was stored for course 0 through the repository's api object; the stored
        // item must carry the name of the backend's first course.
        val stored = runBlocking { performSuspending(dao.api, true, false, LambdaDispatcher(23, backend.courseId(0), dao)) }
        assertEquals("Agroecologia na prática", (stored as PageItem).name)
    }

    @Test
    fun reachingTheLastCourseOfAPageLoadsTheNextPage() {
        // Backend courses can outlive a single test, so the 17 extras are added only if an earlier
        // run has not added them already.
        if (backend.courses().none { it["name"] == "Curso extra 1" }) {
            (1..17).forEach { backend.addCourse("Curso extra $it", "MST", "EXT$it", "") }
        }
        openCatalog()
        val list = rule.onNode(hasScrollToNodeAction())
        // The first page holds ten courses (other tests may have added some before the extras).
        val names = backend.courses().map { it["name"] as String }
        // names[9] is the tenth course, the last one on the first page.
        list.performScrollToNode(hasText(names[9]))
        // performScrollToNode throws while names[10] is not in the list, so runCatching keeps
        // retrying until the next page has brought it in.
        rule.waitUntil(5000) { runCatching { list.performScrollToNode(hasText(names[10])) }.isSuccess }
    }
}
