/*
 * Tests the home screen's Downloads tab. A user enrolled in two courses downloads one of them to
 * disk, removes it and opens it, and the test checks the view model's state, the file on disk and
 * the database rows at each step. A second test checks that the tab is missing when the config
 * switches it off. Helpers find buttons inside a given course's card, count the stored rows for a
 * course, and wait for and tap a dialog's confirm button.
 */
package org.openedx.app

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.room.util.performSuspending
import app.download.DownloadFragment
import app.sync.tasks.DbOperationLambda
import kotlinx.coroutines.runBlocking
import org.openedx.app.room.AppDatabase
import app.download.DownloadViewModel
import backend.StubBackend
import com.google.gson.JsonObject
import config.ConfigProvider
import container.CourseContainerFragment
import downloads.DownloadState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    private val backend = StubBackend.start()

    @After
    fun stop() = stopKoin()

    private fun signIn(username: String, vararg courses: Int) {
        backend.createUser(mapOf("username" to username, "email" to "$username@example.com", "name" to username, "password" to "pw"))
        courses.forEach { StubBackend.enroll(username, backend.courseId(it)) }
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput(username)
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pw")
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Aprender")).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * The Downloads screen is the child fragment in main_container of the container fragment; its
     * view model holds each course's download state.
     */
    private fun viewModel(): DownloadViewModel = (rule.activity.supportFragmentManager.findFragmentById(R.id.container)!!
        .childFragmentManager.findFragmentById(R.id.main_container) as DownloadFragment).viewModel

    /**
     * Course names are looked up by the same index used for enrolment.
     */
    private fun name(index: Int) = backend.courses()[index]["name"] as String

    /**
     * Each card carries the tag download_card_<course id>, so the same button tag is matched only
     * inside that course's card.
     */
    private fun inCard(id: String, tag: String) = rule.onNode(hasTestTag(tag) and hasAnyAncestor(hasTestTag("download_card_$id")))

    /**
     * Runs a query through the app database and counts the rows it returns for the course id.
     */
    private fun rows(id: String) = runBlocking {
        performSuspending(get<AppDatabase>(AppDatabase::class.java), true, false, DbOperationLambda(id, 26)) as List<*>
    }.size

    /**
     * Waits for the dialog's confirm button, which shows only after the card's button has been
     * tapped.
     */
    private fun confirm() {
        rule.waitUntil(5000) { rule.onAllNodes(hasTestTag("btn_download_dialog_confirm")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("btn_download_dialog_confirm").performClick()
    }

    @Test
    fun myCoursesListDownloadToDiskRemoveAndOpen() {
        // Must come before anything is enqueued: with a synchronous executor, queued work runs
        // right away on the calling thread, so the download finishes during the test.
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        signIn("dl_ana", 0, 1)
        rule.onNode(hasText("Downloads") and hasClickAction()).performClick()
        // The tab has loaded once the second course's card shows.
        rule.waitUntil(5000) { rule.onAllNodes(hasText(name(1))).fetchSemanticsNodes().isNotEmpty() }
        val id = backend.courseId(0)

        inCard(id, "btn_download_course").performClick()
        confirm()
        rule.waitUntil(5000) { viewModel().stateFlowMutable.value.statusOf(id) == DownloadState.DOWNLOADED }
        val file = viewModel().fileOf(id)
        // The file on disk must be exactly as long as the stub backend says the download is.
        assertEquals(StubBackend.downloadSize(id), file.length())
        assertEquals(1, rows(id))
        // Downloading course 0 leaves course 1 untouched.
        assertEquals(DownloadState.NOT_DOWNLOADED, viewModel().stateFlowMutable.value.statusOf(backend.courseId(1)))

        inCard(id, "btn_download_options").performClick()
        rule.onNodeWithText("Remover").performClick()
        confirm()
        rule.waitUntil(5000) { viewModel().stateFlowMutable.value.statusOf(id) == DownloadState.NOT_DOWNLOADED }
        // Removing deletes both the file and its database row.
        assertFalse(file.exists())
        assertEquals(0, rows(id))

        // Tapping the course's name opens that course in the container, like a date does in the
        // Dates tab.
        rule.onNodeWithText(name(0)).performClick()
        rule.waitForIdle()
        val shown = rule.activity.supportFragmentManager.findFragmentById(R.id.container) as CourseContainerFragment
        assertEquals(id, shown.requireArguments().getString(CourseContainerFragment.ARG_COURSE_ID))
    }

    @Test
    fun withAppLevelDownloadsOffTheHomeHasNoDownloadsTab() {
        // The flag is switched off in the loaded config before sign-in, so the home screen is
        // built without the tab.
        get<ConfigProvider>(ConfigProvider::class.java).json.add("APP_LEVEL_DOWNLOADS", JsonObject().apply { addProperty("ENABLED", false) })
        signIn("dl_eva")
        rule.onNodeWithText("Descobrir").assertExists()
        rule.onNodeWithText("Downloads").assertDoesNotExist()
    }
}
