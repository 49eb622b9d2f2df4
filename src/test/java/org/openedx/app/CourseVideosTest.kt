/*
 * Robolectric tests of downloading course videos. They cover the per-subsection download button in
 * the outline, the per-unit delete button, and the offline tab with Baixar tudo, edit mode and a
 * confirm dialog. WorkManager runs on a SynchronousExecutor, so the download workers the app
 * enqueues finish inside the test. Each test opens a newly created course. videoRows reads the
 * download records from the app's Room database, and the tests compare them with what the UI shows
 * and with the files on disk. Sizes come from StubBackend.videoSize, so file lengths and the
 * displayed totals are checked exactly.
 */
package org.openedx.app

import android.os.Parcel
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.room.util.performSuspending
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.download.db.DownloadModel
import app.settings.ui.DownloadDialogFragment
import app.settings.ui.formatFileSize
import app.sync.tasks.DbOperationLambda
import backend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.openedx.app.room.AppDatabase
import work.CourseDownloadWorker
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CourseVideosTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()
    private val backend = StubBackend.start()
    private lateinit var courseId: String

    /** Signs in and opens a new course (section "Introdução": "Boas-vindas", "Como estudar") from My courses. */
    @Before
    fun openCourse() {
        // This is set up before any UI action, so every worker the app enqueues runs synchronously
        // instead of through a real scheduler.
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        backend.createUser(mapOf("username" to "vw_ana", "email" to "vw_ana@example.com", "name" to "Ana", "password" to "pw"))
        // The counter makes each test's course name unique, for example Hortas urbanas 1 and then
        // Hortas urbanas 2.
        val name = "Hortas urbanas " + ++opened
        courseId = backend.addCourse(name, "MST", "V1", "")["id"] as String
        StubBackend.enroll("vw_ana", courseId)
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput("vw_ana")
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pw")
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        waitFor(hasText(name))
        rule.onNodeWithText(name).performClick()
        waitFor(hasText("Boas-vindas"))
    }

    @After
    fun stop() = stopKoin()

    companion object {
        // The counter is shared by all tests of the class within a run.
        var opened = 0
    }

    private fun waitFor(matcher: androidx.compose.ui.test.SemanticsMatcher) =
        rule.waitUntil(5000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Suppress("UNCHECKED_CAST")
    private fun videoRows() = runBlocking {
        // This runs the DbOperationLambda query for this course through Room's performSuspending,
        // and the rows are then filtered to those of type video.
        performSuspending(get<AppDatabase>(AppDatabase::class.java), true, false, DbOperationLambda(courseId, 26)) as List<DownloadModel>
    }.filter { it.type == "video" }

    @Test
    fun aSubsectionsVideosDownloadToDiskAndAreDeleted() {
        val video = "seq-0-0-unit-1-video"
        val button = "btn_subsection_videos_seq-0-0"
        // The tag names subsection seq-0-0, whose videos this button downloads.
        waitFor(hasTestTag(button))
        rule.onNodeWithTag(button).performClick()
        // The description changes to delete once the download has finished, so the row and file
        // are read only after that.
        waitFor(hasTestTag(button) and hasContentDescription("Apagar os vídeos desta subseção"))
        val file = File(videoRows().single().path)
        // The file on disk has exactly the stub's size for that video.
        assertEquals(StubBackend.videoSize(video), file.length())
        // A record's id joins the course id and the block id with a slash.
        assertEquals("$courseId/$video", videoRows().single().id)

        // A second click deletes the download: both the file and the record go away.
        rule.onNodeWithTag(button).performClick()
        waitFor(hasTestTag(button) and hasContentDescription("Baixar os vídeos desta subseção"))
        assertFalse(file.exists())
        assertEquals(0, videoRows().size)

        // Downloaded again, the video is deleted from its unit in the subsection.
        rule.onNodeWithTag(button).performClick()
        waitFor(hasTestTag(button) and hasContentDescription("Apagar os vídeos desta subseção"))
        // This opens the unit Boas-vindas, which holds that video.
        rule.onNodeWithText("Boas-vindas").performClick()
        waitFor(hasContentDescription("Apagar o vídeo desta unidade"))
        rule.onNode(hasContentDescription("Apagar o vídeo desta unidade")).performClick()
        // The delete finishes later, so the records are polled until none are left.
        rule.waitUntil(5000) { videoRows().isEmpty() }
        assertFalse(file.exists())
        // Several nodes are described as Voltar; the first clickable one goes back to the outline.
        rule.onAllNodes(hasContentDescription("Voltar") and hasClickAction())[0].performClick()
        // Back in the outline, the subsection button offers to download again.
        waitFor(hasTestTag(button) and hasContentDescription("Baixar os vídeos desta subseção"))
    }

    /** The offline tab: "Baixar tudo" fetches the videos one after another; an item is deleted and downloaded again. */
    @Test
    fun theOfflineTabDownloadsAllDeletesOneAndAsksForOne() {
        // These are one video from each of the first section's two subsections.
        val videos = listOf("seq-0-0-unit-1-video", "seq-0-1-unit-1-video")
        val total = videos.sumOf { StubBackend.videoSize(it) }
        rule.onNode(hasText("Offline") and hasClickAction()).performClick()
        // The tab shows the sum of both videos' sizes before anything is downloaded.
        waitFor(hasText(formatFileSize(total)))
        rule.onNodeWithText("Nada baixado ainda").assertExists()
        rule.onNodeWithText("Baixar tudo").performClick()
        // This builds a matcher for nodes whose progress value lies in the range; a node with no
        // progress value counts as 0.
        val progress = { range: ClosedFloatingPointRange<Float> ->
            SemanticsMatcher("progress") { (it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.current ?: 0f) in range }
        }
        // The downloads are done when the available-offline label shows and some bar reads full.
        rule.waitUntil(5000) { listOf(hasText("Disponível offline"), progress(1f..1f)).all { rule.onAllNodes(it).fetchSemanticsNodes().isNotEmpty() } }
        assertEquals(videos.map { "$courseId/$it" }.toSet(), videoRows().filter { it.downloadedState == "DOWNLOADED" }.map { it.id }.toSet())
        // At this point exactly two nodes show the total size.
        assertEquals(2, rule.onAllNodes(hasText(formatFileSize(total))).fetchSemanticsNodes().size)

        // Editing, an item's icon deletes a downloaded video and asks to download another.
        rule.onNodeWithText("Editar").performClick()
        // This matches clickable, text-free nodes inside the scrolling list, which are the item
        // icons the comment above refers to.
        val first = hasClickAction() and hasAnyAncestor(hasScrollAction()) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
        // In edit mode, the first item's icon deletes its downloaded video, leaving only the
        // second video's record.
        rule.onAllNodes(first)[0].performClick()
        // With one of the two videos left, some bar sits strictly between empty and full.
        waitFor(progress(0.01f..0.99f))
        assertEquals(listOf("$courseId/${videos[1]}"), videoRows().map { it.id })
        // The first item is no longer downloaded, so its icon now opens the download dialog.
        rule.onAllNodes(first)[0].performClick()
        waitFor(hasTestTag("btn_download_dialog_confirm"))
        // Leaving the app writes the dialog's arguments, its item with the icon, to a parcel.
        fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        // The dialog may sit in a child fragment manager, so all managers are walked recursively;
        // single fails unless exactly one dialog is found.
        val dialog = fragments(rule.activity.supportFragmentManager).single { it is DownloadDialogFragment }
        // Writing the arguments to a parcel throws if a value cannot be parcelled; the parcel is
        // recycled right away.
        Parcel.obtain().run { writeBundle(dialog.requireArguments()); recycle() }
        rule.onNodeWithTag("btn_download_dialog_confirm").performClick()
        // Confirming downloads the video again, so both records end up DOWNLOADED; the looper is
        // idled on each check so the work's results are delivered.
        rule.waitUntil(5000) { ShadowLooper.idleMainLooper(); videoRows().count { it.downloadedState == "DOWNLOADED" } == 2 }
    }

    /** A video still recorded as waiting (the app stopped before it was fetched) is fetched once the offline tab opens. */
    @Test
    fun aWaitingVideoIsDownloadedWhenTheOfflineTabOpens() {
        // This is the second subsection's video.
        val video = "seq-0-1-unit-1-video"
        runBlocking {
            // The record is written as DOWNLOADING before the offline tab has ever opened.
            CourseDownloadWorker.record(DownloadModel("$courseId/$video", "Vídeo 2", courseId, 0, "", "", "video", "DOWNLOADING", "0"))
        }
        rule.onNode(hasText("Offline") and hasClickAction()).performClick()
        // Opening the tab finds the waiting record and fetches it, after which the only row is
        // DOWNLOADED.
        rule.waitUntil(5000) { ShadowLooper.idleMainLooper(); videoRows().singleOrNull()?.downloadedState == "DOWNLOADED" }
        // The file written has the stub's size for that video.
        assertEquals(StubBackend.videoSize(video), File(videoRows().single().path).length())
    }
}
