package signup

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** The registration view model's parameters: the course and the info type that the screen was opened for. */
class SignUpViewModelFactory(private val fragment: Fragment) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(
        fragment.requireArguments().getString(SignUpFragment.ARG_COURSE_ID, ""),
        fragment.requireArguments().getString(SignUpFragment.ARG_INFO_TYPE, "")
    )
}
