/*
 * Collects every value of the view model's events flow with an EventCollector whose _stringFilter
 * is 0.
 */
package app.courses.ui

import kotlinx.coroutines.CoroutineScope

class CollectEventsLambda(
    private val location: CoursesViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        location.events.flow.collect(EventCollector(location, 0))
    }
}
