package app.dispatch3

import androidx.lifecycle.viewModelScope
import app.agreement.AnalyticsEvent
import auth.AuthProvider
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import signup.SignUpFragment

/**
 * Single function object that routes each call by kind; target is the receiver fixed at
 * construction and o is the call argument. Branches run only for side effects and return Unit.
 */
class LambdaDispatcher(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (kind) {
        1 -> {
            val self = target as SignUpFragment
            val authType = o as AuthProvider
            when (authType) {
                AuthProvider.PASSWORD -> {
                    val vm = self.viewModel
                    vm.logEvent(AnalyticsEvent.CREATE_ACCOUNT_CLICKED, emptyMap())

                    val fields = vm.uiState.value.allFields
                    val params = fields.associate { it.name to it.value }

                    // Added after the field defaults, so it overrides any field also named
                    // honor_code.
                    val extraParams = params + mapOf("honor_code" to "true")

                    val formParams = extraParams.toMutableMap()

                    // Optional fields without a value are not sent.
                    val optionalFields = vm.uiState.value.allFields.filter { !it.required }
                    // Reads extraParams but removes from the formParams copy, so the map being
                    // checked is never changed mid-loop. Both null and "" count as missing.
                    optionalFields.forEach {
                        if (extraParams[it.name].isNullOrEmpty()) {
                            formParams.remove(it.name)
                        }
                    }

                    // The button shows loading and the agreement resets before registration
                    // starts.
                    vm.state.update {
                        it.copy(
                            isButtonLoading = true,
                            agreedToPPAndTS = false
                        )
                    }

                    vm.viewModelScope.launch {
                        vm.register(formParams)
                    }
                }

                else -> {}
            }
            Unit
        }
        else -> Unit
    }
}
