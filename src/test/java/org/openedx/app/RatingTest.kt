/*
 * Checks the in-app rating flow on a stub backend. rate creates a user, signs in through the login
 * form and opens the rating dialog from the profile's settings. It then picks a star and submits.
 * A four-star rating leads to a store review button; the test checks the intent it fires and a
 * saved positive-rating flag. A three-star rating leads to a feedback form; the test checks its
 * email intent's action, recipient and body, and a saved review version. Both tests read the saved
 * values through the EventSource taken from Koin after the UI has acted.
 */
package org.openedx.app

import org.koin.java.KoinJavaComponent.get
import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.prefs2.EventSource
import app.prefs2.PrefKeys
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RatingTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    @After
    fun stop() = stopKoin()

    private fun waitFor(text: String) = rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** Signs in, opens the settings from the profile and rates the app with [stars]. */
    private fun rate(user: String, stars: Int) {
        // The user must exist on the backend before the form is submitted further down.
        StubBackend.start().createUser(mapOf("username" to user, "email" to "$user@example.com", "name" to "Rui", "password" to "pa55word"))
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput(user)
        // Called before the sign-in is submitted, so it is in place when the home opens.
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pa55word")
        // More than one node can carry the text "Entrar"; the first one that is also clickable is
        // taken as the form's button.
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        waitFor("Perfil")
        rule.onNodeWithText("Perfil").performClick()
        rule.onNodeWithTag("btn_settings").performClick()
        waitFor("Avaliar o app")
        rule.onNodeWithText("Avaliar o app").performClick()
        waitFor("Enviar")
        // Before any star is chosen the submit button must be disabled.
        rule.onNodeWithTag("btn_submit").assertIsNotEnabled()
        // The star's tag is built from the count, so rate(..., 4) clicks the node tagged star_4.
        rule.onNodeWithTag("star_$stars").performClick()
        rule.onNodeWithTag("btn_submit").performClick()
    }

    @Test
    fun aHighRatingOpensTheStoresReview() {
        // Four stars leads to the store prompt here, while three stars in the next test leads to
        // the feedback form.
        rate("rt_ana", 4)
        waitFor("Avaliar na loja")
        rule.onNodeWithTag("btn_rate_store").performClick()
        rule.waitForIdle()
        // Robolectric records started activities instead of running them; nextStartedActivity
        // returns the intent the store button fired.
        val intent = shadowOf(rule.activity).nextStartedActivity
        // The store link is built from the app's own package name, so it matches whatever package
        // the test runs under.
        assertEquals("market://details?id=" + rule.activity.packageName, intent.dataString)
        // The flag is read with a default of false, so true here shows the store button stored it.
        assertTrue(KoinJavaComponent.get<EventSource>(EventSource::class.java).get(PrefKeys.appWasPositiveRated, false))
    }

    @Test
    fun aLowRatingSendsTheWrittenFeedbackByEmail() {
        rate("rt_bia", 3)
        waitFor("Envie sua opinião")
        // The share button stays disabled until some feedback text is typed.
        rule.onNodeWithTag("btn_share_feedback").assertIsNotEnabled()
        rule.onNodeWithTag("tf_feedback").performTextInput("Falta o modo escuro")
        rule.onNodeWithTag("btn_share_feedback").performClick()
        rule.waitForIdle()
        // The started activity is a chooser, and the actual mail intent travels inside its
        // EXTRA_INTENT extra.
        val mail = shadowOf(rule.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("support@localhost", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        // The body starts with the typed feedback, then a blank line, then the device details
        // beginning with the Android version label.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Falta o modo escuro\n\nVersão do Android:"))
        // A non-empty stored review version shows that sending feedback recorded the review.
        assertTrue(KoinJavaComponent.get<EventSource>(EventSource::class.java).getString(PrefKeys.lastReviewVersion).isNotEmpty())
    }
}
