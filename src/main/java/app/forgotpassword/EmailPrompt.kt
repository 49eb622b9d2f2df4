/*
 * Carries the address that SignInLambda stores in state after sendPasswordReset returns true.
 */
package app.forgotpassword

class EmailPrompt(val email: String) : ForgotPasswordState()
