package storage

/** What the app keeps of the signed-in session: the tokens, their expiry and the user as JSON. */
interface Storage {
    var accessToken: String
    var refreshToken: String
    var expiresIn: Long
    var user: String?
}
