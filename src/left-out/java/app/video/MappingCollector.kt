/*
 * Converts each upstream value for a downstream collector using a mapping chosen by kind: kind 1
 * reads SettingsKeys.VALUE into a SettingValue, kind 2 filters by type, kinds 3 and 4 build a
 * k5.h_2 from float or bit-packed sizes, and any other kind unwraps a v0_2 result.
 */
package app.video

import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import n2.h0_2
import n2.k0_2
import n2.l0_2
import n2.v0_2
import n2.x0_2
import settings.SettingValue
import settings.SettingsKeys
import settings.SettingsStore

// kind selects which mapping is applied to each upstream value
class MappingCollector(
    val collector: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Instances built this way always use the kind 1 mapping.
     */
    constructor(collector: FlowCollector<Any?>, store: SettingsStore) : this(collector, 1)

    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                val data = value as q2.g_2
                // A missing key gives a null storeKey, which is still wrapped and emitted; a
                // non-String value fails the cast.
                val storeKey = data.b(SettingsKeys.VALUE) as String?
                collector.emit(SettingValue(storeKey))
            }
            2 -> {
                if (value is R4.c_2) {
                    collector.emit(value)
                }
            }
            3 -> {
                val size = (value as G0.k_2).a
                // A size equal to c maps straight to k5.h_2.c; otherwise, if either side is below
                // 0.5, nothing is emitted.
                val result = if (size == G0.k_2.c) {
                    k5.h_2.c
                } else if (G0.k_2.d(size) >= 0.5f && G0.k_2.b(size) >= 0.5f) {
                    val wValue = G0.k_2.d(size)
                    // Non-finite sides take the fallback because roundToInt throws on NaN; finite
                    // ones round half up, so 12.5 becomes 13.
                    val w = if (wValue.isInfinite() || wValue.isNaN()) {
                        k5.b_2.a_2.a
                    } else {
                        k5.a_2(wValue.roundToInt())
                    }
                    val hValue = G0.k_2.b(size)
                    val h = if (hValue.isInfinite() || hValue.isNaN()) {
                        k5.b_2.a_2.a
                    } else {
                        k5.a_2(hValue.roundToInt())
                    }
                    k5.h_2(w, h)
                } else {
                    null
                }
                if (result != null) {
                    collector.emit(result)
                }
            }
            4 -> {
                val packed = (value as x1.b_2).a
                var hOut: k5.h_2? = null
                // unpack the width and height fields; nothing is emitted when either field equals one
                val n = (packed.toInt() and 3).toInt()
                val offset = ((n and 2) shr 1) * 3 + ((n and 1).toInt() shl 1)
                val rawW = ((packed shr 33) and (((1 shl (13 + offset)) - 1)).toLong()).toInt() - 1
                val rawH = ((packed shr (18 + offset + 28)).toInt() and (((1 shl (18 - offset)) - 1))) - 1
                if (rawW != 0 && rawH != 0) {
                    // The emitted sizes come from the x1.b_2 accessors, not from rawW and rawH; a
                    // false d or c flag yields the fallback for that side.
                    val w = if (x1.b_2.d(packed)) k5.a_2(x1.b_2.h(packed)) else k5.b_2.a_2.a
                    val h = if (x1.b_2.c(packed)) k5.a_2(x1.b_2.g(packed)) else k5.b_2.a_2.a
                    hOut = k5.h_2(w, h)
                }
                if (hOut != null) {
                    collector.emit(hOut)
                }
            }
            else -> {
                val payload = value as v0_2
                // An l0_2 payload rethrows its b field out of emit, ending the collection.
                if (payload is l0_2) {
                    throw payload.b
                }
                if (payload is n2.e_2) {
                    collector.emit(payload.b)
                } else if (payload is h0_2 || payload is x0_2 || payload is k0_2) {
                    throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
