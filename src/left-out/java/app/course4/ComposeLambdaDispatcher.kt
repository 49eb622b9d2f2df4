/*
 * Implements one single-argument function whose behavior is chosen by index on each call to
 * invoke: it can build a file coordinator from a canonical path, restore a text field value from a
 * two-element saved list, look up a serializer, create a state holder from saved values, or notify
 * global write observers. Other indices only cast the argument and return Unit.
 */
package app.course4

import android.content.Context
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedStringSaver
import androidx.compose.ui.text.Saver
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.datastore.core.SingleProcessCoordinator
import androidx.datastore.preferences.core.Preferences
import androidx.sqlite.SQLiteConnection
import kotlinx.serialization.serializerOrNull
import java.io.File
import kotlin.reflect.KClass

// Shared implementation of many small single-argument lambdas; the index selects which one runs.
class ComposeLambdaDispatcher(
    val index: Int
) : (Any?) -> Any? {

    /**
     * Ignores the density and always yields an instance with index 7.
     */
    constructor(density: Density) : this(7)

    override fun invoke(p1: Any?): Any? = when (index) {
        // The canonical path resolves relative segments and symbolic links, so different spellings
        // of one file produce the same path string.
        3 -> SingleProcessCoordinator((p1 as File).canonicalFile.absolutePath)
        9 -> {
            // Element 0 holds the saved text and element 1 the saved selection; each is restored
            // by its own saver.
            val list = p1 as List<Any>
            // A saved value of false or null stands for an absent value.
            val savedText = list[0]
            val text = if (savedText == false || savedText == null) null else AnnotatedStringSaver.restore(savedText)
            val savedSelection = list[1]
            val selection = if (savedSelection == false || savedSelection == null) null else TextRange.Saver.restore(savedSelection)
            TextFieldValue(text!!, selection!!, null)
        }
        11 -> {
            p1 as VideoItem
            Unit
        }
        12 -> {
            p1 as VideoItem
            Unit
        }
        13 -> {
            p1 as CourseItem
            Unit
        }
        25 -> (p1 as KClass<*>).serializerOrNull()
        26 -> SaveableStateHolderImpl(p1 as Map<Any, Map<String, List<Any?>>>)
        28 -> {
            // Each registered observer is called in list order with the argument while the lock is
            // held.
            synchronized(lock) {
                val observers = globalWriteObservers
                for (i in 0 until observers.size) {
                    observers[i](p1)
                }
            }
            Unit
        }
        else -> {
            // A null argument passes this nullable cast.
            p1 as SnapshotIdSet?
            Unit
        }
    }
}
