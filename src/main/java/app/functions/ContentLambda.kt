/*
 * Dispatches on kind as a three-argument function object. Kind 11 composes a full-width row with a
 * weighted title and a round clickable button, driving the Compose runtime's node calls directly.
 * Kind 13 logs a discussion click event chosen by its first string and then opens the discussion
 * screen. Every other kind returns Unit. The suppressions let the file call internal declarations
 * and perform the unchecked casts.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.functions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.compose.bridge.Composables

import app.agreement.AnalyticsTracker as Analytics
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsKey
import app.common.ResponseKind
import app.courseheader.Header
import org.openedx.app.AppRouter as Router
import org.openedx.app.R

/**
 * value1 and value2 are captured once; arg2 and arg3 are the composer and changed mask for kind
 * 11, and three strings' worth of arguments for kind 13.
 */
class ContentLambda(val kind: Int, val value1: Any?, val value2: Any?) : (Any?, Any?, Any?) -> Any?
{
	override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any?
	{
		return when(kind)
		{
			11 ->
			{
				val s = value1 as String
				val onClose = value2 as Function0<*>
				val composer = arg2 as Composer
				val changed = arg3 as Int
				// When shouldExecute returns false, skipToGroupEnd reuses the earlier output
				// instead of emitting the row.
				if(composer.shouldExecute((changed and 0x11) != 16, changed and 1))
				{
					val base = Modifier
					val filled = base.fillMaxWidth(1f)
					val padded = filled.padding(vertical = 8.dp)
					val arrangement = Arrangement.SpaceBetween
					val rowPolicy = Composables.rowMeasurePolicy(arrangement, Alignment.CenterVertically, composer)
					val hashCode = composer.compoundKeyHash
					val localMap = composer.currentCompositionLocalMap
					val materialized = composer.materialize(padded)
					val constructor = ComposeUiNode.Constructor
					// startReusableNode, then createNode when inserting or useNode otherwise, then
					// the setters; the order must hold and each node needs a matching endNode.
					composer.startReusableNode()
					if(composer.inserting) composer.createNode(constructor) else composer.useNode()
					val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
					Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
					val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
					Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
					val setHash = ComposeUiNode.SetCompositeKeyHash
					// The compound key hash is applied only on insertion or when it differs from
					// the remembered one, which avoids reapplying an unchanged hash.
					if(composer.inserting || composer.rememberedValue() != hashCode)
					{
						composer.updateRememberedValue(hashCode)
						composer.apply(hashCode, setHash)
					}

					val setModifier = ComposeUiNode.SetModifier
					Updater<ComposeUiNode>(composer).set(materialized, setModifier)
					// weight(1f) in the row scope gives the title all the leftover width, so with
					// SpaceBetween the circle sits at the end.
					val weighted = with(Composables.rowScope) { base.weight(1f) }
										Composables.Text(
						s,
						weighted,
						Composables.textPrimary(composer),
						0L,
						null,
						0L,
						null,
						0L,
						0,
						false,
						0,
						0,
						null,
						Composables.appTypography(composer).titleMedium,
						composer,
						0,
						0,
						131064)
					// clip(CircleShape) comes before the background, so the rectangle-shaped fill
					// is cut to a 40dp circle.
					val circle = base.size(40.dp).clip(CircleShape).background(
						Composables.appColors(composer).colorScheme.surfaceVariant,
						RectangleShape
					)
					// The click lambda is remembered and rebuilt only when onClose changes or the
					// slot is still Composer.Empty.
					val actionChanged = composer.changed(onClose)
					var onClick = composer.rememberedValue()
					if(actionChanged || onClick === Composer.Empty)
					{
						onClick = { onClose(); Unit }
						composer.updateRememberedValue(onClick)
					}
					val clickable = circle.clickable(onClick = onClick as () -> Unit)
					val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
					val boxHashCode = composer.compoundKeyHash
					val boxLocalMap = composer.currentCompositionLocalMap
					val boxMaterialized = composer.materialize(clickable)
					composer.startReusableNode()
					if(composer.inserting) composer.createNode(constructor) else composer.useNode()
					Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
					Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
					if(composer.inserting || composer.rememberedValue() != boxHashCode)
					{
						composer.updateRememberedValue(boxHashCode)
						composer.apply(boxHashCode, setHash)
					}

					Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
					// A 16dp icon centered in the 40dp circle leaves 12dp on each side.
					val iconSize = base.size(16.dp)
					Composables.Icon(
						Composables.painterResource(R.drawable.discussion_add, composer),
						Composables.stringResource(R.string.discussion_new_post, composer),
						iconSize,
						Composables.accent(composer),
						composer,
						384,
						0
					)
					// The two endNode calls close the box and then the row, matching the two
					// startReusableNode calls.
					composer.endNode()
					composer.endNode()
				}
				else composer.skipToGroupEnd()
				Unit
			}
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
				// Only the exact strings "All posts", "Topic" and "Following" log an event; any
				// other value logs nothing but still navigates.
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
								// Topic id and name, from the second and third strings, are
								// recorded only for "Topic".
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

			// The other kinds (but 11) are under src/left-out/java/app/functions/ContentLambda.kt.
			else -> Unit
		}
	}
}
