/*
 * A suspend lambda that takes two arguments. When it runs, it reads the string in blockIdState. If
 * that string is non-empty, it launches LaunchBlockJob for that id on the scope h0_2.a returns for
 * viewModel, then finishes at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.course4

import androidx.fragment.app.j0_2
import androidx.lifecycle.h0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import n0.l0_2

class BlockIdLauncher(
    val viewModel: DownloadViewModel,
    val fragment: j0_2,
    val blockIdState: l0_2,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), ob.e_2 {

    /**
     * The incoming value is ignored; the new instance carries the same three captured fields with
     * the new completion.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        BlockIdLauncher(viewModel, fragment, blockIdState, completion) as Continuation<Unit>

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as Continuation<*>) as BlockIdLauncher).invokeSuspend(Result.success<Any?>(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown here, before any state is read.
        result.getOrThrow()
        val blockId = blockIdState.value as String
        // An empty id launches nothing.
        if (blockId.isNotEmpty()) {
            val id = blockIdState.value as String
            val viewModel = this.viewModel
            h0_2.a(viewModel).launch(
                block = LaunchBlockJob(viewModel, id, fragment, null) as suspend CoroutineScope.() -> Unit
            )
        }
        return Unit
    }
}
