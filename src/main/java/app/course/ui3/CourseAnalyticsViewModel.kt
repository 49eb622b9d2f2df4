package app.course.ui3

import resources.ResourceStrings
import app.agreement.AnalyticsTracker
import base.BaseViewModel

/**
 * ViewModel holding the displayed course and the tracker used for its analytics events.
 *
 * @property courseId Identifier of the course being viewed.
 * @property courseTitle Title of the course being viewed.
 * @property analytics An [AnalyticsTracker] used for logging events.
 * @param resources Passed on to [BaseViewModel].
 */
class CourseAnalyticsViewModel(
    val courseId: String,
    val courseTitle: String,
    val analytics: AnalyticsTracker,
    resources: ResourceStrings
) : BaseViewModel(resources)
