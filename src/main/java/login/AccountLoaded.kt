/*
 * UI state holding a loaded account; its toString prints Data, not AccountLoaded.
 */
package login

import app.profile.Account as Settings

data class AccountLoaded(val account: Settings) : SignUpUiState() {
    override fun toString(): String = "Data(account=$account)"
}
