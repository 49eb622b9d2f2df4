package app.forgotpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.token.TokenRepository
import base.BaseViewModel
import kotlinx.coroutines.launch
import resources.ResourceStrings

/** The forgot-password screen's view model: asks the backend to mail a reset link to an address. */
class ProgressViewModel(val accountService: TokenRepository, resources: ResourceStrings) : BaseViewModel(resources) {
    val state = MutableLiveData<ForgotPasswordState>(ForgotPasswordState.Idle)

    /** Cleared once the reset call has answered. */
    val loading = MutableLiveData(false)

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    fun passwordReset(email: String) {
        state.value = ForgotPasswordState.Loading
        viewModelScope.launch { SignInLambda(email, this@ProgressViewModel)(this) }
    }
}
