/*
 * Tests SSO sign-in in two ways. The first test calls SsoWebViewClient and getCookieValue
 * directly, with hand-made requests and cookies set in CookieManager. The second turns SAML
 * sign-in on in the loaded config and opens the web view from the sign-in screen. It then performs
 * the SSO form's POST itself against the stub backend, copies the returned cookie into
 * CookieManager, and hands the finished URL to the client that the app installed, which must sign
 * the user in.
 */
package signin

import org.openedx.app.markWhatsNewSeen
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.state.getCookieValue
import backend.StubBackend
import components.SsoWebViewClient
import config.ConfigProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.openedx.app.AppActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.SessionStore
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SsoSignInTest {
    @get:Rule
    val rule = createAndroidComposeRule<AppActivity>()

    @After
    fun stop() = stopKoin()

    /**
     * A getter, so each use asks the Koin context then running, which stopKoin ends after every
     * test.
     */
    private val config get() = get<ConfigProvider>(ConfigProvider::class.java)

    /**
     * A main-frame GET marked as a redirect, so shouldOverrideUrlLoading can be called directly
     * with any URL.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Searches the view tree depth first. It returns the view itself if it is a WebView, otherwise
     * the first WebView found among its children in index order, or null if there is none.
     */
    private fun findWebView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findWebView(group.getChildAt(it)) } }

    @Test
    fun theClientStopsAtTheFinishedUrlWithTheCookiesToken() {
        val finished = config.getString("SSO_FINISHED_URL")
        // Two cookies are set on the finished URL, so the client has to pick jwt_token out of
        // several.
        CookieManager.getInstance().setCookie(finished, "other=1")
        CookieManager.getInstance().setCookie(finished, "jwt_token=abc")
        var token: String? = null
        // The token callback keeps whatever the client hands over; the second callback does
        // nothing here.
        val client = SsoWebViewClient(finished, { token = it }, {})
        val webView = WebView(rule.activity)
        // The SSO start page loads normally (false) and yields no token. The finished URL is
        // intercepted (true) and passes on abc.
        assertFalse(client.shouldOverrideUrlLoading(webView, request(config.getString("SSO_URL"))))
        assertNull(token)
        assertTrue(client.shouldOverrideUrlLoading(webView, request(finished)))
        assertEquals("abc", token)
        // getCookieValue gives a named cookie's value, and null for a missing name or an empty
        // URL.
        assertEquals("1", getCookieValue(finished, "other"))
        assertNull(getCookieValue(finished, "missing"))
        assertNull(getCookieValue("", "jwt_token"))
    }

    @Test
    fun theSsoPagesCookieSignsIn() {
        StubBackend.start().createUser(mapOf("username" to "sara", "email" to "sara@example.com", "name" to "Sara", "password" to "sso-pass"))
        // Set before the sign-in screen is opened, on which the test then looks for Login.
        config.json.addProperty("SAML_SSO_LOGIN_ENABLED", true)
        markWhatsNewSeen(rule.activity)
        rule.onNodeWithText("Já tenho conta").performScrollTo().performClick()
        rule.onNodeWithText("Login").performScrollTo().performClick()
        rule.waitForIdle()
        val webView = findWebView(rule.activity.window.decorView)!!
        // Robolectric's shadow records the URL that the web view was asked to load.
        assertEquals(config.getString("SSO_URL"), shadowOf(webView).lastLoadedUrl)

        // What the page does in the web view: the user signs in on the SSO form, which sets the cookie.
        val login = URL(config.getString("SSO_URL")).openConnection() as HttpURLConnection
        // Redirects are not followed, so the stub's 302 and its Set-Cookie header, which carries
        // jwt_token, are read here.
        login.instanceFollowRedirects = false
        login.requestMethod = "POST"
        login.doOutput = true
        login.outputStream.use { it.write("username=sara&password=sso-pass".toByteArray()) }
        assertEquals(302, login.responseCode)
        // The cookie is stored for the finished URL, which is where the client reads jwt_token.
        CookieManager.getInstance().setCookie(config.getString("SSO_FINISHED_URL"), login.getHeaderField("Set-Cookie"))

        // This hands the finished URL to the app's own client, as the web view would on the
        // redirect. The client must intercept it and sign in with the cookie's token.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, request(config.getString("SSO_FINISHED_URL"))))
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Perfil")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals("sara", get<SessionStore>(SessionStore::class.java).current()?.username)
    }
}
