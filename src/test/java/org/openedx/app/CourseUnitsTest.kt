/*
 * Robolectric tests of the course unit pager. Before each test, a new course with two sections is
 * built on the StubBackend, and the test signs in and opens the course from My courses down to its
 * subsection Secagem. The tests open a unit, step with Próxima and Anterior, and reach the end of
 * the section. They check the saved completion in the stub by unit id. UnitContainerFragment is
 * found in the activity's container, and its binding and view model show the pager's page and
 * current block. until runs the main looper's pending tasks between checks, so work posted to the
 * main thread happens while the test waits.
 */
package org.openedx.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import backend.StubBackend
import courseunit.UnitContainerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CourseUnitsTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()
    private val backend = StubBackend.start()
    /**
     * This is set in the before hook and read by completion().
     */
    private lateinit var courseId: String

    /** Signs in, opens the course from My courses and its subsection "Secagem" (units seq-0-0-unit-1 and -2). */
    @Before
    fun openSubsection() {
        backend.createUser(mapOf("username" to "k_ana", "email" to "k_ana@example.com", "name" to "Ana", "password" to "pa55word"))
        // The pre-increment starts the names at 1: the first test opens Sementes livres 1, the
        // next opens Sementes livres 2, and so on.
        val name = "Sementes livres " + ++opened
        courseId = backend.addCourse(name, "MST", "K1", "")["id"] as String
        backend.addSection(courseId, "Guardar sementes", "Secagem", "Armazenamento")
        StubBackend.enroll("k_ana", courseId)
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput("k_ana")
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pa55word")
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        waitFor(name)
        rule.onNodeWithText(name).performClick()
        waitFor("Secagem")
        rule.onNodeWithText("Secagem").performClick()
        waitFor("Unidade 2")
    }

    @After
    fun stop() = stopKoin()

    companion object {
        /** The courses opened so far: each test opens its own (the backend's state is shared by the run). */
        var opened = 0
    }

    private fun waitFor(text: String) =
        rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun until(condition: () -> Boolean) =
        rule.waitUntil(10000) { Thread.sleep(20); ShadowLooper.idleMainLooper(); condition() }

    /**
     * This is null while another fragment is in the container, which is why the waits use safe
     * calls.
     */
    private fun pager() = rule.activity.supportFragmentManager.findFragmentById(R.id.container) as? UnitContainerFragment

    /**
     * The stub reports 1.0 for a completed block and 0.0 for one not completed.
     */
    private fun completion(unit: String) = backend.completion("k_ana", courseId, unit)

    @Test
    fun aUnitOpensInThePagerAndItsProgressIsSaved() {
        rule.onNodeWithText("Unidade 2").performClick()
        // Unidade 2 is the pager's second page, index 1.
        until { pager()?.binding?.pager?.currentItem == 1 }
        waitFor("html")
        // Once the unit is saved, its html block is also 1.0, while the first unit, never shown,
        // stays at 0.0.
        until { completion("seq-0-0-unit-2") == 1.0 }
        assertEquals(1.0, completion("seq-0-0-unit-2-html"), 0.0)
        assertEquals(0.0, completion("seq-0-0-unit-1"), 0.0)
    }

    @Test
    fun nextAndPreviousMoveThroughTheUnits() {
        rule.onNodeWithText("Unidade 1").performClick()
        until { pager()?.viewModel?.currentBlock?.value?.id == "seq-0-0-unit-1" }
        // Próxima from the first unit moves the pager to index 1.
        rule.onNodeWithText("Próxima").performClick()
        until { pager()!!.binding!!.pager.currentItem == 1 }
        assertEquals("seq-0-0-unit-2", pager()!!.viewModel.currentBlock.value?.id)
        rule.onNodeWithText("Anterior").performClick()
        until { pager()!!.binding!!.pager.currentItem == 0 }
        assertEquals("seq-0-0-unit-1", pager()!!.viewModel.currentBlock.value?.id)
    }

    @Test
    fun theEndOfTheSectionGoesBackOrOnToTheNextSection() {
        rule.onNodeWithText("Unidade 2").performClick()
        until { pager()?.binding?.pager?.currentItem == 1 }
        rule.onNodeWithText("Próxima").performClick()
        // Próxima on the last unit shows the end-of-section screen instead of another page.
        waitFor("Fim da seção")
        // Voltar goes back to the subsection's unit list.
        rule.onNodeWithText("Voltar").performClick()
        waitFor("Unidade 1")
        rule.onNodeWithText("Unidade 2").performClick()
        until { pager()?.binding?.pager?.currentItem == 1 }
        rule.onNodeWithText("Próxima").performClick()
        // Próxima seção moves into the next subsection, Armazenamento, whose ids begin with
        // seq-0-1.
        rule.onNodeWithText("Próxima seção").performClick()
        until { pager()?.viewModel?.subsection?.value?.displayName == "Armazenamento" }
        waitFor("Armazenamento")
        // Its first unit is marked complete once it is shown.
        until { completion("seq-0-1-unit-1") == 1.0 }
    }
}
