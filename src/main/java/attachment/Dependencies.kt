package attachment

import app.prefs2.EventSource
import app.video.ApiService
import session.SessionStore

/** What AttachmentUploader uploads through: the backend, the signed-in user and the preferences store. */
class Dependencies(val api: ApiService, val session: SessionStore, val prefs: EventSource) {
    /** A user's account from the backend (`login.LoginViewModel`, another user's profile). */
    suspend fun fetchAccount(username: String) = api.fetchAccount(username)
}
