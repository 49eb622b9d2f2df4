package tabs

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** The Learn tab view model's parameter: the list to open, "COURSES" or "PROGRAMS". */
class TabsViewModelCreator(private val openTab: String) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(openTab)
}
