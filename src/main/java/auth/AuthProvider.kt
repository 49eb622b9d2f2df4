package auth

/** How a user signs in: with a password or through a sign-in provider, whose token the backend exchanges. */
enum class AuthProvider(val postfix: String, val methodName: String) {
    PASSWORD("password", "Password"),
    GOOGLE("google", "Google"),
    FACEBOOK("facebook", "Facebook"),
    MICROSOFT("microsoft", "Microsoft")
}
