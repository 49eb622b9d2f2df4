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
    /**
     * kind is not consulted. Every call writes text, then the first flag, then the second flag.
     * The arguments must be a String and two Booleans, or the casts throw.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val s = o as String
        val b1 = o1 as Boolean
        val b2 = o2 as Boolean
        when (kind) {
            else -> {
                textState.value = s;
                flag1State.value = b1;
                flag2State.value = b2;
                return Unit
            }
        }
    }
}
