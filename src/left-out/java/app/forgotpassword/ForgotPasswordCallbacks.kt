/*
 * Serves as a one-argument callback whose work depends on mode. Mode 5 takes a density argument
 * and turns the two numeric states into a packed offset. Any other mode takes a Boolean and writes
 * a post-type code into the first state and a matching 1 or 0 into the second.
 */
package app.forgotpassword

import geometry.PackedOffset
import geometry.ScreenDensity
import posts.PostType
import runtime.MutableValue
import kotlin.math.roundToInt

class ForgotPasswordCallbacks(
    @JvmField val firstState: MutableValue<Any?>,
    @JvmField val secondState: MutableValue<Any?>,
    @JvmField val mode: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (mode) {
            5 -> {
                arg as ScreenDensity
                val floatValue = (firstState.value as Number).toFloat()
                // x is always 0, y is the rounded sum of both states
                val packed = (0L shl 32) or
                    (((secondState.value as Number).toFloat() + floatValue).roundToInt().toLong() and 0xffffffffL)
                // Only the low 32 bits hold the rounded sum. For example, first 2.4 and second 3.3
                // give 5.7, which rounds to 6.
                PackedOffset(packed)
            }
            else -> {
                val isQuestion = arg as Boolean
                // Both states are written together, so the post-type code and the flag always
                // match.
                if (isQuestion) {
                    firstState.value = PostType.QUESTION.code()
                    secondState.value = 1
                } else {
                    firstState.value = PostType.DISCUSSION.code()
                    secondState.value = 0
                }
                Unit
            }
        }
    }
}
