package app.functions

import app.agreement.AnalyticsTracker as Analytics
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsKey
import app.common.ResponseKind
import app.courseheader.Header
import org.openedx.app.AppRouter as Router

/**
 * One function object serves every kind. value1 and value2 are captured when it is built, and
 * arg1..arg3 mean something different in each branch. A kind whose captured or passed values have
 * other types fails with ClassCastException at the first cast.
 */
class ContentLambda(val kind: Int, val value1: Any?, val value2: Any?) : (Any?, Any?, Any?) -> Any?
{
	override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any?
	{
		return when(kind)
		{
			13 ->
			{
				val header = value1 as Header
				val fragmentManager = value2 as androidx.fragment.app.FragmentManager
				val s = arg1 as String
				val s1 = arg2 as String
				val s2 = arg3 as String
				val courseName = header.courseName
				val courseId = header.courseId
				val analytics = header.analytics
				// A value of s other than these three logs nothing, but the navigation below still
				// runs.
				when(s)
				{
					"All posts" ->
					{
						(analytics as Analytics).logEvent(
							AnalyticsEvent.DISCUSSION_ALL_POSTS_CLICKED, buildMap {
								put(AnalyticsKey.COURSE_ID.key, courseId)
								put(AnalyticsKey.COURSE_NAME.key, courseName)
							})
					}

					"Topic" ->
					{
						(analytics as Analytics).logEvent(
							AnalyticsEvent.DISCUSSION_TOPIC_CLICKED, buildMap {
								put(AnalyticsKey.COURSE_ID.key, courseId)
								put(AnalyticsKey.COURSE_NAME.key, courseName)
								// Only the topic event carries s1 and s2, as topic id and name.
								put(AnalyticsKey.TOPIC_ID.key, s1)
								put(AnalyticsKey.TOPIC_NAME.key, s2)
							})
					}

					"Following" ->
					{
						(analytics as Analytics).logEvent(
							AnalyticsEvent.DISCUSSION_FOLLOWING_CLICKED, buildMap {
								put(AnalyticsKey.COURSE_ID.key, courseId)
								put(AnalyticsKey.COURSE_NAME.key, courseName)
							})
					}
				}

				(header.router as Router).navigateToDiscussion(fragmentManager, s, header.courseId, s1, s2, ResponseKind.FULL_CONTENT)
				Unit
			}

			// The other kinds are under src/left-out/java/app/functions/ContentLambda.kt.
			else -> Unit
		}
	}
}
