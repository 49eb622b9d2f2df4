package remote

import app.course.api.CourseApi
import kotlinx.coroutines.flow.FlowCollector

/** Emits the course's enrolment details fetched from [source] (app.courseheader.CombineFlowsLambda's network flow). */
class CacheThenNetworkFetchCollector(
    private val source: CourseApi,
    private val courseId: String,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(source.getEnrollmentDetails(courseId))
    }
}
