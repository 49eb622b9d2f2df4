package effect

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Delivers the effects that view models send to whoever collects [effects]. */
class EffectSender {
    private val flow = MutableSharedFlow<Effect>()
    val effects: SharedFlow<Effect> = flow.asSharedFlow()

    suspend fun send(effect: Effect) = flow.emit(effect)
}
