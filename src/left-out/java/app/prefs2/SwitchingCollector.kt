package app.prefs2

import app.dispatch3.Database
import app.ui.compose4.CollectCancellationException
import app.ui.compose4.CollectLambda
import com.google.android.gms.internal.cast.Q5_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import z.t0_2

// Collector shared by several flow operators; [kind] picks the behaviour:
// 0 looks up the key [arg2] in the emitted preferences and forwards the value (or [arg3]) to [arg1],
// 1 runs the database read [arg3] on [arg2] for every emitted set and forwards the result to [arg1],
// 2 cancels and joins the job held in [arg1], then launches a new collection in the scope [arg2],
// otherwise stores into [arg1] whether the emitted flag is set and the predicate in [arg3] holds.
class SwitchingCollector(
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each kind assumes its own argument types; a kind paired with other arguments throws
        // ClassCastException at the first emit.
        when (kind) {
            2 -> {
                val holder = arg1 as kotlin.jvm.internal.F_2
                val prev = holder.a as Job?
                if (prev != null) { prev.cancel(CollectCancellationException()); prev.join() }
                val scope = arg2 as kotlinx.coroutines.CoroutineScope
                @Suppress("UNCHECKED_CAST")
                holder.a = scope.launch(
                    start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED,
                    block = CollectLambda<Any?>(arg3 as Function2<Any?, Any?, Any?>, value, scope)
                )
            }
            else -> {
                val intermediate = value as Boolean
                val t = arg2 as t0_2
                @Suppress("UNCHECKED_CAST")
                (arg1 as n0.K0_2<Boolean>).value = if (intermediate) run {
                    val action = (arg3 as n0.l0_2<*>).value as Function2<Any?, Any?, Any?>
                    action(t.a.a(), t.d.value) as Boolean
                } else false
            }
        }
    }
}
