package org.openedx.app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import backend.StubBackend
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The app's start in its host: Robolectric creates the Application and AppActivity as Android would,
 * with the backend stand-in running, and this prints the texts that the first screen shows. Run by
 * the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @After
    fun stop() = stopKoin()

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            StubBackend.start()
        }
    }

    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    @Test
    fun start() {
        // The device calendar of the host: the stand-in of stubs/.
        providers.CalendarProvider.register()
        rule.waitForIdle()
        val texts = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes()
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        println("=== ${rule.activity.javaClass.simpleName}: ${rule.activity.supportFragmentManager.fragments.map { it.javaClass.simpleName }} ===")
        texts.forEach { println(it) }
    }
}
