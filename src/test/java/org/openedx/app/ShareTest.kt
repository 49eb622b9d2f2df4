/*
 * Checks sharing a course component and opening shared links. A course with one section is seeded,
 * the user signs in through the form, opens the second unit and shares it. The chooser's send
 * intent carries a page link and an app link on two lines. The test then clears the back stack and
 * passes the app link to onNewIntent, expecting the unit pager to open on the same block. Last, a
 * link into a second course is opened after the access token is overwritten, and the pager must
 * open for that course and show the error text.
 */
package org.openedx.app

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.FragmentManager
import app.prefs2.EventSource
import backend.StubBackend
import courseunit.UnitContainerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ShareTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()
    private val backend = StubBackend.start()

    @After
    fun stop() = stopKoin()

    private fun waitFor(text: String) =
        rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Each poll sleeps 20 ms and runs the pending main-looper tasks before checking, for up to 10
     * seconds in all.
     */
    private fun until(condition: () -> Boolean) =
        rule.waitUntil(10000) { Thread.sleep(20); ShadowLooper.idleMainLooper(); condition() }

    /**
     * Null while the container holds any other fragment, so the waits that use it keep polling.
     */
    private fun pager() = rule.activity.supportFragmentManager.findFragmentById(R.id.container) as? UnitContainerFragment

    @Test
    fun aSharedComponentsLinkOpensItInThePager() {
        backend.createUser(mapOf("username" to "sh_ana", "email" to "sh_ana@example.com", "name" to "Ana", "password" to "pw"))
        val courseId = backend.addCourse("Hortas urbanas", "MST", "SH1", "")["id"] as String
        backend.addSection(courseId, "Canteiros", "Compostagem")
        StubBackend.enroll("sh_ana", courseId)
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput("sh_ana")
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pw")
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        waitFor("Hortas urbanas")
        rule.onNodeWithText("Hortas urbanas").performClick()
        waitFor("Compostagem")
        rule.onNodeWithText("Compostagem").performClick()
        waitFor("Unidade 2")
        rule.onNodeWithText("Unidade 2").performClick()
        // Item index 1 is the second unit, the one just tapped.
        until { pager()?.binding?.pager?.currentItem == 1 }
        // The pager makes its pages on the main looper, which the rule's own wait may leave undrained.
        until { rule.onAllNodes(hasText("Compartilhar")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Compartilhar").performClick()

        // Read from the application's shadow, where the started chooser was recorded.
        val chooser = shadowOf(rule.activity.application).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text must hold a page address and the app link on separate lines;
        // destructuring takes the first two parts.
        val (page, link) = send.getStringExtra(Intent.EXTRA_TEXT)!!.split("\n")
        // Only the path is compared, so the page link's host does not affect the check.
        assertEquals("/xblock/seq-0-0-unit-2-html", Uri.parse(page).path)

        // Back at the home, the shared link opens the component's unit in the pager.
        rule.runOnUiThread { rule.activity.supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE) }
        // onNewIntent is called directly, as for a link arriving while the activity is running.
        rule.runOnUiThread { rule.activity.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
        until { pager()?.binding?.pager?.currentItem == 1 }
        // The pager's current block must be the shared component, not just any unit at index 1.
        assertEquals("seq-0-0-unit-2", pager()!!.viewModel.currentBlock.value?.id)

        // A link into a course that was never opened, while its structure can't be fetched, says so in the pager.
        val other = backend.addCourse("Pomares", "MST", "SH2", "")["id"] as String
        backend.addSection(other, "Mudas", "Enxertia")
        StubBackend.enroll("sh_ana", other)
        // Overwrites the stored token, so requests for the second course go out with a token the
        // backend never issued.
        get<EventSource>(EventSource::class.java).accessToken = "revoked"
        // The course id is URL-encoded because it goes into a query parameter; the component id is
        // the same one shared above.
        val otherLink = "org.openedx.app://course_component?course_id=${Uri.encode(other)}&component_id=seq-0-0-unit-2"
        rule.runOnUiThread { rule.activity.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse(otherLink))) }
        // Waiting for the course id first shows that the pager opened for the new course before
        // the error text is looked for.
        until { pager()?.viewModel?.courseId == other }
        until { rule.onAllNodes(hasText("Algo deu errado. Tente de novo.")).fetchSemanticsNodes().isNotEmpty() }
    }
}
