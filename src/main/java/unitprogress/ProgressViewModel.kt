package unitprogress

import androidx.lifecycle.ViewModel
import app.course.api.CourseApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import pd.CompletionBatch
import session.SessionStore

/** Saves the signed-in user's progress in the course [courseId] (LambdaDispatcher kind 27). */
class ProgressViewModel(
    val courseId: String,
    private val api: CourseApi,
    private val session: SessionStore,
    private val events: app.course.EventChannel = org.koin.java.KoinJavaComponent.get(app.course.EventChannel::class.java),
) : ViewModel() {
    /**
     * [jsonProgress] is a JSON object of block ids and their completion (0.0 to 1.0); a failed call is dropped, a saved
     * one tells the course's progress page (app.course.CourseDone), which reloads. The save runs to its end even when the
     * pager, whose view model this is, closes before the call answers.
     */
    suspend fun saveProgress(jsonProgress: String) = withContext(NonCancellable) {
        val blocks: Map<String, Double> = Gson().fromJson(jsonProgress, object : TypeToken<Map<String, Double>>() {}.type)
        runCatching { api.postCompletionBatch(CompletionBatch(session.getAccount()?.username.orEmpty(), courseId, blocks)) }
            .onSuccess { events.send(app.course.CourseDone()) }
    }
}
