/*
 * Feeds a course's progress and block tree straight into CourseViewModel through ResultsCollector,
 * with no screen involved, and checks the CourseData it builds: graded blocks grouped by
 * assignment type, a completion summary and a child-to-chapter map.
 */
package org.openedx.app

import app.agreement.AnalyticsTracker
import app.course.model.Block
import app.course2.CourseData
import app.course2.CourseViewModel
import app.course2.ResultsCollector
import com.google.gson.Gson
import coursedata.CourseProgress
import coursedata.ProgressSummary
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import repository.CourseRepo
import user.repository.User

@RunWith(RobolectricTestRunner::class)
class GradesRulesTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun gradedAssignmentsGroupInTheProgressOrderOfTypesAndEveryTypedOneCounts() = runBlocking {
        val viewModel = CourseViewModel("c", get(CourseRepo::class.java), get(AppRouter::class.java), get(AnalyticsTracker::class.java), get(app.course.EventChannel::class.java))
        // Only the order of the types matters to the asserts: Prova is listed before Tarefa, and
        // the weights are never checked.
        val progress = Gson().fromJson(
            """{"assignment_types": [{"type": "Prova", "weight": 0.4}, {"type": "Tarefa", "weight": 0.6}]}""",
            CourseProgress::class.java,
        )
        val blocks = listOf(
            Block("ch", "ch", "chapter", "Plantio", listOf("a", "b", "c", "d")),
            Block("a", "a", "sequential", "Semear", listOf(), 1.0, graded = true, format = "Tarefa"),
            Block("b", "b", "sequential", "Regar", listOf(), 0.0, graded = true, format = "Prova"),
            // Not graded, and a type the progress does not list: counted, not grouped.
            Block("c", "c", "sequential", "Colher", listOf(), 1.0, graded = false, format = "Tarefa"),
            Block("d", "d", "sequential", "Podar", listOf(), 0.0, graded = true, format = "Quiz"),
            Block("e", "e", "sequential", "Ler", listOf(), 1.0),
        )
        ResultsCollector(viewModel).emit(progress to User("c", "Horta", blocks))
        val data = viewModel.uiState.value as CourseData
        // The groups follow the progress's type order, so Prova comes first although Semear
        // precedes Regar in the blocks. "c" is not graded, and the Quiz type of "d" is not listed,
        // so neither one is grouped.
        assertEquals(listOf("Prova" to listOf("Regar"), "Tarefa" to listOf("Semear")), data.groups.map { (type, items) -> type to items.map { it.displayName } })
        // a, b, c and d each have a format, so the total is 4. Of these, a and c are at 1.0, so 2
        // are complete. e has no format, so it does not count even though it is complete.
        assertEquals(ProgressSummary(2, 4), data.summary)
        // e is not a child of the chapter, so it has no parent entry.
        assertEquals(mapOf("a" to "Plantio", "b" to "Plantio", "c" to "Plantio", "d" to "Plantio"), data.parents)
    }
}
