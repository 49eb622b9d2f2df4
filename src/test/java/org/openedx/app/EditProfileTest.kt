/*
 * Tests the profile editor. Before each test, ep_rui signs in with a preset bio and opens Profile,
 * then "Editar perfil", using the bio text to tell that the profile has loaded. Tests save edited
 * fields and privacy and check them on the backend, pick a photo through a faked activity result
 * and check the scaled upload, and confirm that leaving with unsaved edits asks first and keeps
 * the backend unchanged.
 */
package org.openedx.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import backend.StubBackend
import java.io.ByteArrayInputStream
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    private val backend = StubBackend.start()

    @Before
    fun signIn() {
        // The bio "Colho milho." is the text later waits use to tell that the profile screen shows
        // this user's data.
        backend.createUser(
            mapOf("username" to "ep_rui", "email" to "ep_rui@example.com", "name" to "Rui Costa", "password" to "pa55word", "bio" to "Colho milho.")
        )
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput("ep_rui")
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pa55word")
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Perfil")).fetchSemanticsNodes().isNotEmpty() }
        openEditor()
    }

    @After
    fun stop() = stopKoin()

    private fun waitFor(text: String) = rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun openEditor() {
        rule.onNodeWithText("Perfil").performClick()
        waitFor("Colho milho.")
        rule.onNodeWithText("Link do perfil").assertExists()
        rule.onNodeWithText("Editar perfil").performScrollTo().performClick()
        // "Perfil completo" showing means the editor has opened.
        waitFor("Perfil completo")
    }

    private fun editBio(text: String) {
        // Scrolled into view first, then cleared, so the new text replaces the old bio.
        rule.onNodeWithTag("field_bio").performScrollTo().performTextClearance()
        rule.onNodeWithTag("field_bio").performTextInput(text)
    }

    @Test
    fun theEditedFieldsAreSavedAndTheProfileShowsThem() {
        rule.onNodeWithTag("field_year_of_birth").performScrollTo().performClick()
        // Year of birth is typed into a separate edit field and takes effect when OK is tapped.
        rule.onNodeWithTag("edit_field_value").performTextInput("1990")
        rule.onNodeWithText("OK").performClick()
        editBio("Planto arroz.")
        rule.onNodeWithTag("btn_save").performClick()
        rule.waitUntil(5000) { backend.user("ep_rui")["bio"] == "Planto arroz." }
        assertEquals("1990", backend.user("ep_rui")["year_of_birth"])
        // Privacy keeps its starting value until the limited-profile switch below is tapped.
        assertEquals("all_users", backend.user("ep_rui")["account_privacy"])
        rule.onNodeWithText("Mudar para perfil limitado").performScrollTo().performClick()
        rule.onNodeWithTag("btn_save").performClick()
        rule.waitUntil(5000) { backend.user("ep_rui")["account_privacy"] == "private" }
        rule.waitUntil(5000) {
            // The editor is the container's fragment; its view model must reflect the privacy the
            // backend now holds.
            val editor = rule.activity.supportFragmentManager.findFragmentById(R.id.container) as app.profile.AccountPhotoFragment
            editor.getViewModel().uiState.value.profile.accountPrivacy.toString() == "PRIVATE"
        }
        rule.waitForIdle()
        // Saved: leaving asks nothing.
        // Back on the home, its Profile tab shows the saved profile.
        rule.onNodeWithTag("ib_back").performClick()
        waitFor("Planto arroz.")
    }

    @Test
    fun aPickedPhotoIsScaledAndUploaded() {
        // The picker's answer: a 1000 x 800 image that the content resolver serves.
        val picked = Uri.parse("content://org.openedx.test.gallery/images/1")
        // Builds a real 1000 x 800 PNG in memory, and the shadow content resolver returns it for
        // the picked URI.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(1000, 800, BufferedImage.TYPE_INT_RGB), "png", it) }
        shadowOf(rule.activity.contentResolver).registerInputStream(picked, ByteArrayInputStream(png.toByteArray()))
        rule.onNodeWithTag("img_edit_profile_user_image").performClick()
        // The photo's sheet asks first: change, remove or keep.
        rule.onNodeWithTag("txt_edit_profile_change_image_title").assertExists()
        rule.onNodeWithText("Alterar foto").performClick()
        rule.waitForIdle()
        val activity = shadowOf(rule.activity)
        // The shadow activity records the picker request; answering it with RESULT_OK and the URI
        // stands in for the user picking that image.
        val request = activity.nextStartedActivityForResult.intent
        activity.receiveResult(request, Activity.RESULT_OK, Intent().setData(picked))
        rule.waitForIdle()
        rule.onNodeWithTag("btn_save").performClick()
        rule.waitUntil(5000) { backend.image("ep_rui") != null }
        val uploaded = ImageIO.read(ByteArrayInputStream(backend.image("ep_rui")))
        // The upload is 500 x 400: each side halved, which keeps the 5:4 ratio of the 1000 x 800
        // original.
        assertEquals(500, uploaded.width)
        assertEquals(400, uploaded.height)
        // After the upload, the user's profile_image field is set on the backend.
        rule.waitUntil(5000) { backend.user("ep_rui")["profile_image"] != null }
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirst() {
        editBio("Não salvo.")
        rule.onNodeWithTag("ib_back").performClick()
        // The unsaved bio edit makes back ask before leaving.
        rule.onNodeWithText("Sair sem salvar as alterações?").assertExists()
        rule.onNodeWithText("Continuar editando").performClick()
        rule.onNodeWithText("Sair sem salvar as alterações?").assertDoesNotExist()
        rule.onNodeWithTag("ib_back").performClick()
        // Leaving without saving returns to the profile, which still shows the old bio.
        rule.onNodeWithText("Sair").performClick()
        waitFor("Colho milho.")
        // The backend still holds the original bio, so nothing was saved.
        assertEquals("Colho milho.", backend.user("ep_rui")["bio"])
    }
}
