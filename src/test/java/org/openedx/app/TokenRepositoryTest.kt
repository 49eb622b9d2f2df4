/*
 * Tests the token repository, taken from Koin once the activity has launched, with the user dora
 * created on the stub backend. One test shows that a never-issued token fails validation while the
 * token stored by login passes. The other shows that a blank provider token is rejected with
 * IllegalArgumentException and that the stored access token stays empty.
 */
package org.openedx.app

import androidx.test.core.app.ActivityScenario
import app.prefs2.EventSource
import auth.AuthProvider
import auth.token.TokenRepository
import backend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenRepositoryTest {
    private lateinit var tokens: TokenRepository

    @Before
    fun start() {
        StubBackend.start().createUser(mapOf("username" to "dora", "email" to "dora@example.com", "name" to "Dora", "password" to "d0ra"))
        // Launching the activity starts Koin before the repository is looked up.
        ActivityScenario.launch(AppActivity::class.java)
        tokens = get(TokenRepository::class.java)
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun aTokenIsValidOnlyOnceIssued() = runBlocking {
        assertFalse(tokens.validateToken("never-issued"))
        tokens.login("dora", "d0ra")
        // login stores the issued token in EventSource, and that stored token is what gets
        // validated here.
        assertTrue(tokens.validateToken(get<EventSource>(EventSource::class.java).accessToken))
    }

    @Test
    fun aBlankProviderTokenIsRefusedBeforeAnyCall() = runBlocking {
        try {
            // A single space counts as blank and must throw; the empty token afterwards shows that
            // nothing was stored.
            tokens.exchangeToken(" ", AuthProvider.FACEBOOK)
            fail("a blank token is refused")
        } catch (e: IllegalArgumentException) {
            assertEquals("Token is null", e.message)
        }
        assertTrue(get<EventSource>(EventSource::class.java).accessToken.isEmpty())
    }
}
