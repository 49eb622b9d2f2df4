/*
 * Exercises the course-dates calendar sync, reached from settings, against a calendar content
 * provider registered in the test. The four cases are a new local calendar, being offline, a
 * denied permission, and an existing account calendar. Each test signs a new user in through the
 * login form and walks from Profile through settings to the sync setup. It then reads the
 * provider's calendars, events and reminders tables. Permissions and network capability are set
 * per test through Robolectric shadows, before the settings are opened.
 */
package org.openedx.app

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.CalendarContract
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import backend.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import providers.CalendarProvider

@RunWith(RobolectricTestRunner::class)
class CalendarSyncTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    /**
     * Field initializers run when the test instance is built, before the rule launches the
     * activity, so the backend and the provider exist when the app starts.
     */
    private val backend = StubBackend.start()
    private val calendar = CalendarProvider.register()
    /**
     * Granted together in grantAndConnect. The denial test replies to a request with one result
     * per entry here.
     */
    private val permissions = arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)

    @After
    fun stop() = stopKoin()

    /**
     * Polls for at most 5000 ms until some node carries exactly this text.
     */
    private fun waitFor(text: String) = rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** Signs [username], enrolled in the first course, in through the app's form and opens the sync settings. */
    private fun openSettings(username: String) {
        // The password "pw" set here is the one typed into the form below.
        backend.createUser(mapOf("username" to username, "email" to "$username@example.com", "name" to username, "password" to "pw"))
        // Enrolling in the backend's first course gives the sync course dates to write.
        StubBackend.enroll(username, backend.courseId(0))
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        // The email field is found by its placeholder and takes the username.
        rule.onNodeWithText("seu.nome@exemplo.com").performTextInput(username)
        // Called before submitting, so it is in effect by the time sign-in finishes.
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Sua senha").performTextInput("pw")
        // More than one clickable node carries "Entrar"; the first in tree order is the one
        // clicked.
        rule.onAllNodes(hasText("Entrar") and hasClickAction())[0].performScrollTo().performClick()
        waitFor("Perfil")
        rule.onNodeWithText("Perfil").performClick()
        rule.onNodeWithTag("btn_settings").performClick()
        waitFor("Sincronização do calendário")
        rule.onNodeWithText("Sincronização do calendário").performClick()
        // What follows depends on the permission and network state the caller set up beforehand.
        rule.onNodeWithText("Configurar a sincronização").performClick()
    }

    /** The calendar permissions granted, and the device online (the host's network has no internet capability). */
    private fun grantAndConnect() {
        // Must run before openSettings, because the permission is checked when the sync setup
        // opens.
        shadowOf(rule.activity.application).grantPermissions(*permissions)
        val network = rule.activity.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, capabilities)
    }

    @Test
    fun turningSyncOnCreatesACalendarWithTheDatesAndTurningItOffDeletesThem() {
        // Permissions and network go first, for the reason given at grantAndConnect.
        grantAndConnect()
        openSettings("cs_ana")
        waitFor("Nova agenda")
        // Accepts creating a new calendar, which the app offers when the provider holds no account
        // calendar.
        rule.onNodeWithText("OK").performClick()
        // Writing is asynchronous, so this polls until the 4 course dates appear as events.
        rule.waitUntil(5000) { rule.waitForIdle(); calendar.rows("events").size == 4 }
        val created = calendar.rows("calendars").single()
        // The calendar the app creates belongs to the local account type and carries the sync's
        // display name.
        assertEquals(CalendarContract.ACCOUNT_TYPE_LOCAL, created[CalendarContract.Calendars.ACCOUNT_TYPE])
        assertEquals("Datas do curso no calendário", created[CalendarContract.Calendars.CALENDAR_DISPLAY_NAME])
        // 12 reminder rows for the 4 events written above.
        assertEquals(12, calendar.rows("reminders").size)

        rule.onNodeWithTag("calendar_sync_switch").performClick()
        // Turning the switch off asks for confirmation, and "Desligar" confirms it.
        rule.onNodeWithText("Desligar").performClick()
        waitFor("Configurar a sincronização")
        assertTrue(calendar.rows("events").isEmpty())
        // Turning off removes both the events and the calendar the app created itself.
        assertTrue(calendar.rows("calendars").isEmpty())
    }

    @Test
    fun offlineThePickerSaysSoAndCreatesNothing() {
        // Permission only; the network keeps the host's default, so the sync sees the device as
        // offline.
        shadowOf(rule.activity.application).grantPermissions(*permissions)
        openSettings("cs_dan")
        waitFor("Nova agenda")
        rule.onNodeWithText("OK").performClick()
        // The offline toast is the only sign shown, and no calendar may be written.
        rule.waitUntil(5000) { ShadowToast.getTextOfLatestToast() == "Sem conexão. Verifique sua rede e tente de novo." }
        assertTrue(calendar.rows("calendars").isEmpty())
    }

    @Test
    fun withoutThePermissionNothingIsCreatedAndTheAccessDialogShows() {
        // Nothing is granted, so opening the setup makes the activity request the calendar
        // permissions.
        openSettings("cs_bia")
        rule.waitForIdle()
        // Robolectric shows no system dialog. The recorded request is answered by calling
        // onRequestPermissionsResult directly, with DENIED for each of the two permissions.
        val request = shadowOf(rule.activity).lastRequestedPermission
        rule.activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, IntArray(permissions.size) { PackageManager.PERMISSION_DENIED }
        )
        rule.waitForIdle()
        // The denial leads to the access dialog, which is found by its fragment tag.
        assertTrue(rule.activity.supportFragmentManager.findFragmentByTag("CalendarAccessDialogFragment") != null)
        assertTrue(calendar.rows("calendars").isEmpty())
    }

    @Test
    fun anAccountsCalendarIsChosenForTheDatesAndKeptWhenSyncTurnsOff() {
        // An account calendar inserted before sign-in makes the setup offer a choice instead of a
        // new calendar. insert returns the row's URI, whose id is checked later.
        val account = calendar.insert(CalendarContract.Calendars.CONTENT_URI, ContentValues().apply {
            put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.google")
            put(CalendarContract.Calendars.ACCOUNT_NAME, "cs_caio@gmail.com")
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Agenda do Caio")
        })
        grantAndConnect()
        openSettings("cs_caio")
        waitFor("Escolher uma agenda da conta")
        rule.onNodeWithText("Escolher uma agenda da conta").performClick()
        waitFor("Agenda do Caio")
        rule.onNodeWithText("Agenda do Caio").performClick()
        rule.waitUntil(5000) { rule.waitForIdle(); calendar.rows("events").size == 4 }
        // Every event must point at the chosen calendar's id, parsed from the URI returned by the
        // insert.
        assertTrue(calendar.rows("events").all { it[CalendarContract.Events.CALENDAR_ID] == ContentUris.parseId(account!!) })
        rule.onNodeWithTag("calendar_sync_switch").performClick()
        rule.onNodeWithText("Desligar").performClick()
        waitFor("Configurar a sincronização")
        assertTrue(calendar.rows("events").isEmpty())
        // Turning sync off deletes the events but keeps the account's own calendar, so exactly one
        // calendar row is left.
        assertEquals(1, calendar.rows("calendars").size)
    }
}
