package attachment

import app.video.ApiService
import session.SessionStore

/** What AttachmentUploader uploads through: the backend and the signed-in user. */
class Dependencies(val api: ApiService, val session: SessionStore)
