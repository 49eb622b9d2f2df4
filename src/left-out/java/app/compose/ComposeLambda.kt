/*
 * Packs six single-argument function bodies into one class: kind picks the body, and the five
 * constructor captures plus the invoke argument are cast to whatever that body needs. A capture
 * set built for one kind but invoked under another fails with ClassCastException at the first
 * cast. Kind 1 hands results back to its creator through Kotlin Ref boxes, and kind 4 fills fields
 * of its argument. Kinds 2, 3 and the fallback pass the values they build to calls on their
 * argument, and kind 0 returns an external call's result.
 */
package app.compose

import D.b0_2
import D.b1_2
import D.d0
import D.h_2
import D.o0_2
import H0.E0_2
import J.i_2
import J.w_2
import M.K_2
import Q.f0_2
import Q.x0_2
import Z.o_2
import a1.N_2
import app.entries.EntryKeySource
import app.keys.IndexKey
import app.rows.RowItem
import app.rows.RowKey
import b1.j2_2
import b1.s1_2
import com.braze.enums.CardKey
import com.braze.managers.c0_2
import com.braze.storage.ICardStorageProvider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import n0.F1_2
import n0.l0_2
import org.json.JSONArray
import q1.L_2

// Several lambda bodies in one class; kind selects the body
class ComposeLambda(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val captured5: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        // Returns whatever g_2.a yields for the five captures and the argument, unchanged.
        0 -> com.braze.models.g_2.a(
            captured1 as CardKey.Provider,
            captured2 as c0_2,
            captured3 as ICardStorageProvider,
            captured4 as com.braze.analytics.c_2,
            captured5 as JSONArray,
            value
        )
        // Returns true only when o0_2.g gave a non-null value, and the three Ref writes happen
        // only then; Ref boxes back captured vars, so the creator sees the new values after the
        // call.
        1 -> {
            val receiver = captured1 as o0_2
            val urlOpenActionForCard = captured2 as Ref.ObjectRef<Any?>
            val isCardRead = captured3 as Ref.FloatRef
            val cardExpirationMessageProvider = captured4 as b1_2
            val isCardNotExpired = captured5 as Ref.BooleanRef
            val expirationDate = value as Float
            val channel = o0_2.g(receiver.f as Channel<*>)
            if (channel != null) {
                receiver.h(channel)
                // Order matters: next replaces the ObjectRef content before isCardRead is derived
                // from next.a, and isCardNotExpired then reads that freshly written float.
                val next = (urlOpenActionForCard.element as d0).a(channel)
                urlOpenActionForCard.element = next
                isCardRead.element = cardExpirationMessageProvider.g(cardExpirationMessageProvider.e(next.a))
                isCardNotExpired.element = !b0_2.a(isCardRead.element - expirationDate)
            }
            channel != null
        }
        2 -> {
            val playerResponse = captured1 as o_2
            val brush = captured2 as q1.B_2
            val rect = captured3 as L_2
            val grade = captured4 as f0_2
            val contentPadding = captured5 as E0_2
            val canvasDrawScope = value as N_2
            canvasDrawScope.a()
            val drawContext = canvasDrawScope.a
            val centerY = playerResponse.c.e()
            // When centerY is 0, nothing reaches density.i and the body just returns Unit.
            if (centerY != 0.0f) {
                val combinedOffset = rect.b
                val offset = brush.l((combinedOffset shr 32).toInt())
                val grade2 = grade.d()
                val g = if (grade2 != null) grade2.a.c(offset) else G0.g_2(0.0f, 0.0f, 0.0f, 0.0f)
                // Stroke width is the pixel size of x0_2.a rounded down and raised to at least 1,
                // so a 0.6px result becomes 1.
                var strokeWidth = Math.floor(canvasDrawScope.toPx_0680j_4(x0_2.a).toDouble()).toFloat()
                if (strokeWidth < 1.0f) {
                    strokeWidth = 1.0f
                }
                val halfWidth = strokeWidth / 2
                // start is clamped into [halfWidth, width − halfWidth], with width taken from the
                // high 32 bits of drawContext.d(); e.g. width 100, stroke 2 and g.a 120 give 121,
                // which is cut to 99.
                var start = g.a + halfWidth
                val limit = java.lang.Float.intBitsToFloat((drawContext.d() shr 32).toInt()) - halfWidth
                if (start > limit) {
                    start = limit
                }
                var lineX = halfWidth
                if (!(start < halfWidth)) {
                    lineX = start
                }
                // Odd stroke widths sit on a half pixel, even ones on a whole pixel
                val snappedX = if (strokeWidth.toInt() % 2 == 1) {
                    // With stroke 1, lineX 10.3 becomes 10.5; with stroke 2, rint gives 10.0.
                    Math.floor(lineX.toDouble()).toFloat() + 0.5f
                } else {
                    Math.rint(lineX.toDouble()).toFloat()
                }
                // x goes in the high 32 bits and y in the low 32; the mask stops a y with its sign
                // bit set from sign-extending over x. Both points share x, so the segment runs
                // vertically from g.b to g.d.
                val startPoint = (java.lang.Float.floatToRawIntBits(snappedX).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(g.b).toLong() and 4294967295L)
                val endPoint = (java.lang.Float.floatToRawIntBits(snappedX).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(g.d).toLong() and 4294967295L)
                val blendMode = J0.e_2.b
                val density = drawContext.a.c
                val filterQuality = J0.e_2.c
                val drawParams = drawContext.e()
                val drawParams2 = drawParams.a
                contentPadding.a(centerY, drawContext.d(), drawParams)
                // Each paint property below is written only when it differs from the wanted value.
                if (drawParams.d != null) {
                    drawParams.g(null)
                }
                if (drawParams.b != blendMode) {
                    drawParams.e(blendMode)
                }
                if (drawParams2.strokeWidth != strokeWidth) {
                    drawParams.m(strokeWidth)
                }
                if (drawParams2.strokeMiter != 4.0f) {
                    drawParams2.strokeMiter = 4.0f
                }
                if (drawParams.b() != 0) {
                    drawParams.k(0)
                }
                if (drawParams.c() != 0) {
                    drawParams.l(0)
                }
                if (drawParams.e != null) {
                    drawParams.i(null)
                }
                if (drawParams.a() != filterQuality) {
                    drawParams.h(filterQuality)
                }
                density.i(startPoint, endPoint, drawParams)
            }
            Unit
        }
        // Passes items.size to lazyListScope.f together with a RowKey and a RowItem built over the
        // same list, so the count and the keys come from one list.
        3 -> {
            val items = captured1 as List<*>
            val extension = captured2 as K_2
            val baseType = captured3 as CoroutineScope
            val isDefaultFileSize = captured4 as (Any?) -> Any?
            val isDefaultBaseType = captured5 as w_2
            val lazyListScope = value as i_2
            val size = items.size
            val rowKey = RowKey(0, items)
            val rowItem = RowItem(items, extension, baseType, isDefaultFileSize, isDefaultBaseType)
            lazyListScope.f(size, rowKey, v0.c_2(rowItem, true, 2039820996))
            Unit
        }
        // e, f and g come from config.a and all become null when it is null; g is the result of
        // a9.b_2.t cast to j2_2.
        4 -> {
            val parentLayout = captured1 as L_2
            val config = captured2 as Z.e_2
            val packageName = captured3 as q1.s_2
            val version = captured4 as h_2
            val nativeJSフォント = captured5 as (Any?) -> Any?
            val result = value as Z.B_2
            val charset = config.a
            result.h = parentLayout
            result.i = packageName
            result.c = version
            result.d = nativeJSフォント
            result.e = charset?.p
            result.f = charset?.q
            result.g = if (charset != null) a9.b_2.t(charset, s1_2.s) as j2_2 else null
            Unit
        }
        else -> {
            val logCat = captured1 as l0_2
            val scope = captured2 as (Any?) -> Any?
            val onClick = captured3 as l0_2
            val dismiss = captured4 as F1_2
            val decrOrConfirm = captured5 as F1_2
            val lazyListScope = value as i_2
            val items = logCat.value as List<*>
            val keySource = EntryKeySource
            val size = items.size
            val indexKey = IndexKey(12, items, keySource)
            val rowItem = RowItem(items, scope, onClick, dismiss, decrOrConfirm, 2)
            lazyListScope.f(size, indexKey, v0.c_2(rowItem, true, 802480018))
            Unit
        }
    }
}
