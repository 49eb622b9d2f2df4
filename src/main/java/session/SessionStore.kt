package session

import app.prefs2.EventSource
import com.google.gson.Gson

/** The signed-in session: the user that the preferences store keeps, and signing out. */
class SessionStore(private val storage: EventSource) {
    fun current(): User? = storage.user?.let { Gson().fromJson(it, User::class.java) }

    fun currentSession(): User? = current()

    fun getAccount(): User? = current()

    fun isSignedIn(): Boolean = storage.accessToken.isNotBlank()

    fun signOut() = storage.clear()
}
