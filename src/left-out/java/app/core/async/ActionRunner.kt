/*
 * Runs one deferred two-argument action: the kind number fixed at construction picks the branch
 * that invoke runs, and arg1 and arg2 are cast to that branch's types only when invoke is called.
 * A wrong argument type therefore shows up as a ClassCastException at call time, not at
 * construction. The branches cover rich-text annotation, Braze support helpers, HTTP/2 stream and
 * settings handling, a text-field magnifier position, and UI callbacks. Kind 13 builds a kind 14
 * runner and queues it on the connection's settings listener queue, so the listener hears about
 * new settings only after they are stored.
 */
package app.core.async

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.State
import app.auth.event.SignInRequested
import app.auth.signin.AuthProvider
import app.command.PendingCommand
import app.course.domain.CourseItem
import app.course.ui2.CourseData
import app.course.ui2.CourseFragment
import app.course.ui2.CourseInfoDialogFragment
import app.dialog.ComposeOutline
import app.dialog.FlowCollector2
import app.dialog.OutlineHolder
import app.dialog.SheetPosition
import app.geometry.PackedOffset
import app.http2.Http2Connection
import app.http2.Http2ErrorCode
import app.http2.Http2Reader
import app.http2.Http2Settings
import app.http2.Http2Stream
import app.input.FragmentArgs
import app.layout.Coordinates
import app.node.PositionSource
import app.shared.SharedLambda
import app.text.RichText
import app.text.input.FieldSelectionManager
import app.dordalio.IntentLauncher
import app.ui.panel.Disposable
import app.ui.panel.Disposer
import app.ui3.SectionTab
import app.ui3.SectionTabs
import app.unit.PackedIntOffset
import app.unit.PackedSize
import app.web.WebPageError
import app.web.WebPageEvent
import app.web.WebPageState
import com.braze.enums.Channel
import com.braze.support.BrazeImageUtils
import com.braze.support.IntentUtils
import com.braze.support.WebContentUtils
import com.braze.ui.actions.UriAction
import com.braze.ui.actions.brazeactions.BrazeActionParser
import com.braze.ui.actions.brazeactions.steps.StepData
import com.google.android.gms.internal.cast.y7_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import okhttp3.internal.platform.Platform
import org.openedx.app.AppRouter
import java.io.File
import java.io.IOException
import java.net.URL
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KProperty

/**
 * Instances hold no mutable state of their own, so invoke reruns the same branch on every call.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class ActionRunner(
	val kind: Int,
	val arg1: Any?,
	val arg2: Any?,
) : Function0<Any?> {

	/**
	 * Stores scope as arg1 and block as arg2 under kind 25.
	 */
	constructor(
		scope: CoroutineScope,
		block: suspend () -> Unit,
	) : this(25, scope, block)

	override fun invoke(): Any? {
		return when (kind) {
			0 -> {
				// Kind 0 runs every annotator over a fresh AnnotatorScope and writes the styled
				// result back into the link scope. It returns that result, or the arg2 text when
				// the result is null or there is no link scope.
				val linkScope = arg1 as LinkScope?
				var text = arg2 as RichText?
				if (linkScope != null) {
					val annotators = linkScope.annotators
					val styledText: RichText?
					if (annotators.isEmpty()) {
						styledText = linkScope.text
					} else {
						val scope = AnnotatorScope(linkScope.text)
						for (i in 0 until annotators.size) {
							(annotators[i] as (AnnotatorScope) -> Any?).invoke(scope)
						}
						styledText = scope.styledText
					}
					// This is written back even when null; only the returned value falls back to
					// arg2.
					linkScope.text = styledText
					if (styledText != null) {
						text = styledText
					}
				}
				text
			}
			// This kind and kinds 2–7, 9–11, 21, 22 and 24 pass both arguments straight to a
			// static helper and return its result unchanged.
			1 -> BrazeImageUtils.b(
				arg1 as Uri,
				arg2 as BitmapFactory.Options,
			)
			2 -> BrazeImageUtils.t(
				arg1 as URL,
				arg2 as BitmapFactory.Options,
			)
			3 -> BrazeImageUtils.j(
				arg1 as String,
				arg2 as Exception,
			)
			4 -> IntentUtils.b(
				arg1 as ComponentName,
				arg2 as Intent,
			)
			5 -> WebContentUtils.j(
				arg1 as File,
				arg2 as String,
			)
			6 -> com.braze.support.delegates.a_2.a(
				arg1,
				arg2 as KProperty<*>,
			)
			7 -> com.braze.triggers.actions.g_2.a(
				arg1 as com.braze.triggers.actions.g_2,
				arg2 as com.braze.triggers.events.b_2,
			)
			8 -> {
				val state = arg1 as WebPageState
				val onEvent = arg2 as (Any?) -> Any?
				if (state !is WebPageError) {
					onEvent(WebPageEvent.WEB_PAGE_LOADED)
				}
				Unit
			}
			9 -> com.braze.triggers.managers.a_2.a(
				arg1 as com.braze.triggers.actions.a_2,
				arg2 as String,
			)
			10 -> com.braze.triggers.managers.b_2.a(
				arg1 as String,
				arg2 as Map<String, Any>,
			)
			11 -> com.braze.triggers.managers.f_2.a(
				arg1 as com.braze.triggers.events.b_2,
				arg2 as Ref.ObjectRef<Any?>,
			)
			12 -> {
				val connection = arg1 as Http2Connection
				val stream = arg2 as Http2Stream
				// An IOException from the listener is logged at INFO and the stream is closed with
				// PROTOCOL_ERROR. A second IOException while closing is swallowed so it cannot
				// escape the task.
				try {
					connection.listener.onStream(stream)
				} catch (e: IOException) {
					Platform.get().log("Http2Connection.Listener failure for " + connection.connectionName, Platform.INFO, e)
					try {
						stream.close(Http2ErrorCode.PROTOCOL_ERROR, e)
					} catch (ignored: IOException) {
					}
				}
				Unit
			}
			// Kind 13 applies a settings frame received from the peer.
			13 -> {
				val reader = arg1 as Http2Reader
				val remoteSettings = arg2 as Http2Settings
				val newPeerSettings = Ref.ObjectRef<Any?>()
				val connection = reader.connection
				var delta = 0L
				var streamsToNotify: Array<Http2Stream>? = null
				// The writer lock is taken first and held across both the settings swap and the
				// acknowledgement. The connection lock covers only reading and replacing
				// peerSettings.
				synchronized(connection.writer) {
					synchronized(connection) {
						val previousPeerSettings = connection.peerSettings
						val merged = Http2Settings()
						// The old settings go in first and the received ones second, so the
						// received values are applied last.
						merged.merge(previousPeerSettings)
						merged.merge(remoteSettings)
						newPeerSettings.element = merged
						// For example, an old initial window of 65535 and a new one of 131072 give
						// a delta of 65537 for each open stream. A smaller new window gives a
						// negative delta.
						delta = merged.initialWindowSize.toLong() - previousPeerSettings.initialWindowSize
						// Streams are copied to an array only when the window changed, so the loop
						// below can run after the connection lock is released.
						if (delta != 0L && connection.streams.isNotEmpty()) {
							streamsToNotify = connection.streams.values.toTypedArray()
						}
						connection.peerSettings = newPeerSettings.element as Http2Settings
						// The listener is notified on its own queue through kind 14, which reads
						// the merged settings from the shared ref.
						connection.settingsListenerQueue.execute(
							connection.connectionName + " onSettings",
							ActionRunner(14, connection, newPeerSettings),
						)
					}
					try {
						connection.writer.applyAndAckSettings(newPeerSettings.element as Http2Settings)
					} catch (e: IOException) {
						// If the acknowledgement cannot be written, the whole connection is closed
						// with PROTOCOL_ERROR.
						connection.close(Http2ErrorCode.PROTOCOL_ERROR, Http2ErrorCode.PROTOCOL_ERROR, e)
					}
				}
				val streams = streamsToNotify
				if (streams != null) {
					// Each stream is adjusted under its own monitor. Waiting threads are woken
					// only when the window grew, since a shrink frees no capacity.
					for (stream in streams) {
						synchronized(stream) {
							stream.writeBytesMaximum += delta
							if (delta > 0L) {
								(stream as Object).notifyAll()
							}
						}
					}
				}
				Unit
			}
			14 -> {
				val connection = arg1 as Http2Connection
				val settingsRef = arg2 as Ref.ObjectRef<Any?>
				connection.listener.onSettings(connection, settingsRef.element as Http2Settings)
				Unit
			}
			// Kind 17 asks the coordinates provider in arg2 for its current value, looks up its
			// position in arg1, and packs the result through y7_2.Q.
			17 -> PackedIntOffset(
				y7_2.Q((arg1 as PositionSource).positionOf((arg2 as () -> Any?).invoke() as Coordinates)),
			)
			18 -> {
				(arg1 as SectionTabs).onTabSelected.invoke(arg2 as SectionTab)
				Unit
			}
			19 -> {
				val context = arg1 as Context
				val classification = arg2 as TextClassification
				val text = classification.text
				// The request code is the text's hash, or 0 when there is no text. Different texts
				// therefore usually produce distinct PendingIntents.
				IntentLauncher.launch(
					PendingIntent.getActivity(context, text?.hashCode() ?: 0, classification.intent, 201326592),
				)
				Unit
			}
			20 -> {
				val scope = arg1 as CoroutineScope
				val command = arg2 as PendingCommand
				// The command runs in the given scope; this branch returns without waiting for it.
				scope.launch { command.execute() }
				Unit
			}
			21 -> UriAction.g(
				arg1 as Uri,
				arg2 as Bundle,
			)
			22 -> BrazeActionParser.j(
				arg1 as Channel,
				arg2 as Uri,
			)
			23 -> {
				(arg1 as (Any?) -> Any?).invoke((arg2 as CourseItem).id)
				Unit
			}
			24 -> StepData.e(
				arg1 as IntRange,
				arg2 as StepData,
			)
			// Kind 26 computes where the magnifier centres for the dragged handle. It stays
			// UNSPECIFIED when there is no drag, the text is empty, no handle is dragged, or no
			// layout or field text exists.
			26 -> {
				val manager = arg1 as FieldSelectionManager
				// The width sits in the high 32 bits. A packed size of 0 turns off the distance
				// check below.
				val magnifierSize = ((arg2 as State<*>).value as PackedSize).packed
				var position = PackedOffset.UNSPECIFIED
				val dragPosition = manager.currentDragPosition
				if (dragPosition != null) {
					val rawPosition = dragPosition.packed
					val text = manager.transformedText
					if (text != null && text.text.length != 0) {
						val handle = manager.draggingHandle.value as HandleKind?
						if (handle != null) {
							// The selection range packs its start in the high and its end in the low 32 bits.
							val selectionOffset = when (handle) {
								HandleKind.Cursor, HandleKind.SelectionStart -> manager.value.selection shr 32
								HandleKind.SelectionEnd -> manager.value.selection and 0xffffffffL
							}
							val offset = selectionOffset.toInt()
							val layout = manager.fieldState?.layoutResult
							if (layout != null) {
								val fieldText = manager.fieldState?.delegate?.text
								if (fieldText != null) {
									// The offset is mapped into transformed text and clamped to
									// its length, so lineForOffset always gets a valid index.
									val transformedOffset = manager.offsetMapping
										.originalToTransformed(offset)
										.coerceIn(0, fieldText.text.length)
									// The high 32 bits of the inner position hold the x coordinate
									// as raw float bits.
									val x = Float.fromBits((layout.toInnerPosition(rawPosition) shr 32).toInt())
									val layoutResult = layout.value
									val paragraphs = layoutResult.paragraphs
									val line = paragraphs.lineForOffset(transformedOffset)
									val left = layoutResult.lineLeft(line)
									val right = layoutResult.lineRight(line)
									// min and max are used because a line's right edge can be
									// smaller than its left.
									val clampedX = x.coerceIn(min(left, right), max(left, right))
									// Example: a magnifier width of 100 allows 50. On a line
									// spanning 10..200, a drag at x=260 clamps to 200, is 60 away
									// and hides the magnifier; a drag at x=230 shows it at x=200.
									position = if (magnifierSize != 0L && abs(x - clampedX) > (magnifierSize shr 32).toInt() / 2) {
										PackedOffset.UNSPECIFIED
									} else {
										val top = paragraphs.lineTop(line)
										// This gives the line's vertical middle, e.g. top 40 and
										// bottom 60 give 50. x and y are then packed into the high
										// and low halves.
										val centerY = (paragraphs.lineBottom(line) - top) / 2 + top
										(clampedX.toRawBits().toLong() shl 32) or (centerY.toRawBits().toLong() and 0xffffffffL)
									}
								}
							}
						}
					}
				}
				PackedOffset(position)
			}
			27 -> {
				// Kind 27 disposes any previous handle, then always requests a Google sign-in.
				val disposable = arg1 as Disposable?
				val onEvent = arg2 as (Any?) -> Any?
				if (disposable != null) {
					(disposable as Disposer).dispose()
				}
				onEvent(SignInRequested(AuthProvider.GOOGLE))
				Unit
			}
			28 -> {
				val sheetState = arg1 as FlowCollector2
				val scope = arg2 as CoroutineScope
				// The sheet moves to partial expansion only if its confirm check accepts that
				// value. The branch returns true whether or not it moves.
				if (sheetState.draggableState.confirmValueChange.invoke(SheetPosition.PartiallyExpanded) as Boolean) {
					scope.launch { sheetState.partialExpand() }
				}
				true
			}
			else -> {
				// When the outline is not the holder's current one, matching items are removed and
				// the holder's scope is invalidated; otherwise nothing changes.
				val outline = arg1 as ComposeOutline
				val holder = arg2 as OutlineHolder
				if (outline != holder.current) {
					holder.items.removeAll(SharedLambda(6, outline) as (Any?) -> Boolean)
					holder.scope?.invalidate()
				}
				Unit
			}
		}
	}
}
