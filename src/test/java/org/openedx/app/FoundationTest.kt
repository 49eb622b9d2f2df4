/*
 * Checks the app's base wiring, with no UI gestures: the router's fragment changes, the
 * preferences store, and how network calls and sign-out depend on the session. Before each test a
 * stub backend starts and AppActivity is launched. The tests then take EventSource, ApiService,
 * TokenRepository and SessionStore from Koin's global context through get, and Koin is stopped
 * after each one.
 */
package org.openedx.app

import androidx.test.core.app.ActivityScenario
import app.prefs2.EventSource
import app.prefs2.PrefKeys
import app.video.ApiService
import auth.token.TokenRepository
import backend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import session.SessionStore

@RunWith(RobolectricTestRunner::class)
class FoundationTest {
    @After
    fun stop() = stopKoin()

    private lateinit var backend: StubBackend

    @Before
    fun start() {
        backend = StubBackend.start()
        ActivityScenario.launch(AppActivity::class.java)
    }

    @Test
    fun routerOpensTheFragmentAskedFor() {
        ActivityScenario.launch(AppActivity::class.java).onActivity { activity ->
            val fm = activity.supportFragmentManager
            // Router calls only commit transactions; executePendingTransactions applies them, so
            // findFragmentById sees the new fragment.
            activity.router.navigateToSignIn(fm, null, null)
            fm.executePendingTransactions()
            assertTrue(fm.findFragmentById(R.id.container) is signin.SignInFragment)
            // Going back lands on LandingFragment, so the sign-in screen must have been pushed on
            // top of the landing.
            activity.router.navigateBack(fm)
            fm.executePendingTransactions()
            assertTrue(fm.findFragmentById(R.id.container) is LandingFragment)
        }
    }

    @Test
    fun preferencesStoreKeepsWhatItIsGiven() {
        val store = get<EventSource>(EventSource::class.java)
        // The default 0L comes back because the key has no value yet in this test's store.
        assertEquals(0L, store.get(PrefKeys.calendarId, 0L))
        store.put(PrefKeys.calendarId, 42L)
        store.putString(PrefKeys.calendarUser, "ana@example.com")
        assertEquals(42L, store.get(PrefKeys.calendarId, 0L))
        assertEquals("ana@example.com", store.getString(PrefKeys.calendarUser))
    }

    @Test
    fun networkCallsCarryTheSessionsTokenAndSignOutClearsTheSession() = runBlocking {
        backend.createUser(mapOf("username" to "carla", "email" to "carla@example.com", "name" to "Carla", "password" to "s3cret"))
        val api = get<ApiService>(ApiService::class.java)
        try {
            // With no login, the user call must fail with an HTTP 401; fail() catches the case
            // where it succeeds instead.
            api.fetchSession()
            fail("the user call needs a session")
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        }
        // After login, the same api instance is authorised, so it must read the token for each
        // request rather than keep one from when it was built.
        get<TokenRepository>(TokenRepository::class.java).login("carla", "s3cret")
        assertEquals("carla", api.fetchSession().username)
        val session = get<SessionStore>(SessionStore::class.java)
        assertEquals("carla@example.com", session.current()?.email)

        val store = get<EventSource>(EventSource::class.java)
        store.put(PrefKeys.hideInactiveCourses, true)
        // Sign-out must empty the session and the access token but keep an unrelated preference
        // such as hideInactiveCourses.
        session.signOut()
        assertNull(session.current())
        assertTrue(store.accessToken.isEmpty())
        assertTrue(store.get(PrefKeys.hideInactiveCourses, false))
        try {
            // The same api instance answers 401 again, which confirms that the cleared token is no
            // longer sent.
            api.fetchSession()
            fail("signed out")
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        }
    }
}
