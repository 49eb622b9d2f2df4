/*
 * Composable lambda for one lazy-list item: invoke ignores the item scope and passes
 * item.progress, the composer and 8 to one of three B_2 calls, picked by state.
 */
package progress

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.google.android.gms.internal.cast.B_2

class ItemComposable(
    val item: CourseState,
    val state: Int
) : (LazyItemScope, Composer, Int) -> Any? {
    override operator fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int
    ): Any? {
        when (state) {
            0 -> B_2.e(item.progress, p2, 8)
            1 -> B_2.s(item.progress, p2, 8)
            else -> B_2.l(item.progress, p2, 8)
        }
        return Unit
    }


}
