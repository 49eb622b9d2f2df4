/*
 * Computes the owner's ratio for the constraints, sets it as the state's target, then animates the
 * state with a scroll step and a kind-0 DispatchTask.
 */
package app.functions

import kotlinx.coroutines.Job

class MeasureLambda(val state: StateHolder, val owner: LayoutOwner, val constraints: LoadStateTask, val job: Job) {
    suspend operator fun invoke(scope: ScrollSession) {
        val success = LayoutOwner.computeRatio(owner, constraints)
        state.target = success
        val checkbox = ScrollStepLambda(owner, state, job, scope)
        val failLock = DispatchTask(owner, state, constraints, 0)
        state.animate(checkbox, failLock)
    }
}
