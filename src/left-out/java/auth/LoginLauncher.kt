/*
 * Runs an interactive Facebook or Microsoft sign-in from a fragment and suspends until a callback
 * object resumes the coroutine. facebookLogin registers a login handler under the login request
 * code, resets the stored session, checks permissions and builds a request with a code challenge.
 * It then logs a start event and launches FacebookActivity through the activity result registry.
 * Each explicit throw after the handler is stored removes it first. microsoftLogin builds a
 * multiple-account MSAL client, removes its cached accounts and starts acquireToken.
 */
package auth

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import auth.AuthProvider
import com.facebook.FacebookActivity
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.PublicClientApplication
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID
import Q6.D_2
import Q6.K_2
import Q6.M_2
import Q6.O_2
import Q6.P_2
import Q6.Q_2
import Q6.S_2
import Q6.T_2
import Q6.b0_2
import n6.F_2
import n6.o0_2
import n6.o_2

class LoginLauncher {

    /**
     * Neither coroutine block here calls resume: the continuation is handed to
     * FacebookLoginCallback, and a successful launch leaves it pending, while any exception thrown
     * inside the block reaches the caller of facebookLogin.
     */
    private suspend fun facebookLogin(fragment: Fragment): Any? = suspendCancellableCoroutine { continuation ->
        val loginManagerCompanion = T_2.e
        val loginManager = loginManagerCompanion.a()
        val callbackManager = config.container
        val callback = FacebookLoginCallback(config, continuation)
        if (callbackManager == null) {
            // Nothing has been stored in the callback map yet, so this path needs no cleanup.
            throw F_2("Unexpected CallbackManager, please use the provided Factory.")
        }
        val loginRequestCode = G6.j_2.Login.a()
        // The handler is keyed by the login request code so the result for that code reaches
        // callback; the failure paths below remove this key again.
        callbackManager.a.put(loginRequestCode, O_2(loginManager, callback))

        // Clears the current session before starting the login
        val loggedOutManager = loginManagerCompanion.a()
        n6.l_2.f.a().c(null, true)
        o_2.a(null)
        o0_2.d.a().a(null, true)
        // Writes express_login_allowed = false through loggedOutManager.c's editor; apply()
        // updates memory at once and writes to disk in the background.
        val editor = loggedOutManager.c.edit()
        editor.putBoolean("express_login_allowed", false)
        editor.apply()

        val requestManager = loginManagerCompanion.a()
        val requestCallbackManager = config.container
        val permissions = FacebookConfig.permissions
        // A detached fragment has no activity; the stored handler is removed so none is left for a
        // login that never started.
        val activity = fragment.activity
            ?: run {
                callbackManager.a.remove(loginRequestCode)
                throw F_2("Cannot obtain activity context on the fragment $fragment")
            }

        // The first permission for which T_2.a_2.b is true ends the loop with an F_2 naming it,
        // after removing the handler.
        for (s in permissions) {
            if (T_2.a_2.b(s)) {
                callbackManager.a.remove(loginRequestCode)
                throw F_2("Cannot pass a publish or manage permission ($s) to a request for read authorization")
            }
        }

        val loginConfig = K_2(permissions)
        var codeChallenge = loginConfig.c
        var codeChallengeMethod = Q6.a_2.S256
        // Tries the S256 form first; if b0_2.a throws F_2, the method switches to PLAIN and
        // codeChallenge keeps the untransformed loginConfig.c.
        try {
            codeChallenge = b0_2.a(codeChallenge, codeChallengeMethod)
        } catch (e: F_2) {
            codeChallengeMethod = Q6.a_2.PLAIN
        }
        val loginBehavior = requestManager.a
        // The fifth argument is a new random UUID string on every call, so no two attempts share
        // it.
        val client = D_2(
            loginBehavior,
            db.E_2.V(loginConfig.a),
            requestManager.b,
            n6.N_2.b(),
            UUID.randomUUID().toString(),
            requestManager.d,
            loginConfig.b,
            loginConfig.c,
            codeChallenge,
            codeChallengeMethod,
        )
        client.f = n6.b_2.c()
        client.j = null
        client.k = false
        client.m = false
        client.n = false
        val startDelegate = V4.e_2(activity, requestCallbackManager)

        // Logs the login start event
        val logger = T_2.b_2.a.a(activity)
        if (logger != null) {
            // client.m was set to false just above, so this picks fb_mobile_login_start.
            val eventName = if (client.m) "foa_mobile_login_start" else "fb_mobile_login_start"
            if (!L6.a_2.b(logger)) {
                try {
                    val bundle = M_2.a(Q6.N_2.d, client.e)
                    // A JSONException while building extras is swallowed, so the event is still
                    // logged, only without 6_extras.
                    try {
                        val extrasJson = JSONObject()
                        extrasJson.put("login_behavior", loginBehavior.toString())
                        extrasJson.put("request_code", G6.j_2.Login.a())
                        extrasJson.put("permissions", TextUtils.join(",", client.b))
                        extrasJson.put("default_audience", client.c.toString())
                        extrasJson.put("isReauthorize", client.f)
                        val facebookVersion = logger.c
                        if (facebookVersion != null) {
                            extrasJson.put("facebookVersion", facebookVersion)
                        }
                        val targetApp = client.l
                        if (targetApp != null) {
                            extrasJson.put("target_app", targetApp.toString())
                        }
                        bundle.putString("6_extras", extrasJson.toString())
                    } catch (e: JSONException) {
                    }
                    logger.b.b(bundle, eventName)
                } catch (e: Throwable) {
                    // Any other failure while logging goes to L6.a_2.a instead of escaping, so
                    // logging cannot abort the launch.
                    L6.a_2.a(logger, e)
                }
            }
        }

        val requestCodeOffset = G6.j_2.Login
        val requestCode = requestCodeOffset.a()
        val staticCallback = P_2(requestManager)
        // Runs under the G6.i_2.b lock and inserts only when the code has no entry, so the first
        // P_2 stored stays and later calls leave it unchanged.
        synchronized(G6.i_2.b) {
            val staticCallbacks = G6.i_2.c
            if (!staticCallbacks.containsKey(requestCode)) {
                staticCallbacks.put(requestCode, staticCallback)
            }
        }

        val intent = Intent()
        intent.setClass(n6.N_2.a(), FacebookActivity::class.java)
        intent.action = client.a.toString()
        val extras = Bundle()
        extras.putParcelable("request", client)
        intent.putExtra("com.facebook.LoginFragment:Request", extras)
        // If FacebookActivity does not resolve, or launching throws ActivityNotFoundException,
        // control falls through to the error path below.
        if (n6.N_2.a().packageManager.resolveActivity(intent, 0) != null) {
            try {
                requestCodeOffset.a()
                // The holder is passed into the registration callback while still empty and gets
                // the launcher once the registry returns it.
                val launcherHolder = S_2()
                val launcher = (startDelegate.b as FragmentActivity).activityResultRegistry
                    .d("facebook-login", Q_2(), B6.g_2(7, startDelegate, launcherHolder))
                launcherHolder.a = launcher
                launcher.a(intent)
                return@suspendCancellableCoroutine
            } catch (e: ActivityNotFoundException) {
            }
        }
        val exception = F_2("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.")
        // The failure goes to T_2.a with ERROR status for client before the handler is removed and
        // the exception thrown.
        T_2.a(startDelegate.b as FragmentActivity, Q6.E_2.ERROR, null, exception, false, client)
        callbackManager.a.remove(loginRequestCode)
        throw exception
    }

    private suspend fun microsoftLogin(fragment: Fragment): Any? {
        val authConfig = microsoftLogin
        // requireActivity throws IllegalStateException for a detached fragment, before any client
        // is created.
        val activity = fragment.requireActivity()
        return suspendCancellableCoroutine { cont ->
            val app = PublicClientApplication.createMultipleAccountPublicClientApplication(
                activity,
                R.raw.microsoft_auth_config
            )
            // cont goes only to MicrosoftAuthCallback together with authConfig; nothing in this
            // block resumes it.
            val authParams = AcquireTokenParameters.Builder()
                .startAuthorizationFromActivity(activity)
                .withScopes(MicrosoftConfig.scopes)
                .withCallback(MicrosoftAuthCallback(cont, authConfig))
                .build()

            // Signs out every cached account before acquiring a new token
            app.accounts.forEach {
                app.removeAccount(it)
            }

            // Called only after removeAccount has been issued for every cached account.
            app.acquireToken(authParams)
        }
    }
}
