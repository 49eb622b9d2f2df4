package app.auth.signin

/** Where the user's session stands: a guest, signed out, expired, or signed in through SSO. */
interface AuthState
