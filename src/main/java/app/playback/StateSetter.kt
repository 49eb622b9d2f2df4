/*
 * Accepts a text and two Booleans through an untyped three-argument call and stores them into
 * three mutable states, regardless of kind.
 */
package app.playback

import androidx.compose.runtime.MutableState

/**
 * Writes the reported text and the two flags into their states.
 */
class StateSetter constructor(
    @JvmField val textState: MutableState<Any?>,
    @JvmField val flag1State: MutableState<Any?>,
    @JvmField val flag2State: MutableState<Any?>,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(text: Any?, firstFlag: Any?, secondFlag: Any?): Any? {
        // All three casts run before any write, so a wrongly typed argument throws
        // ClassCastException and leaves every state unchanged.
        val reportedText = text as String
        val firstValue = firstFlag as Boolean
        val secondValue = secondFlag as Boolean
        when (kind) {
            else -> {
                textState.value = reportedText;
                flag1State.value = firstValue;
                flag2State.value = secondValue;
                return Unit
            }
        }
    }
}
