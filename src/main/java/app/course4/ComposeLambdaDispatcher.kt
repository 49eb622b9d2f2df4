/*
 * Implements many single-argument functions behind one class, with index choosing the behavior of
 * invoke: clearing one of four database tables, formatting a preferences entry as text, testing
 * for null, returning the argument, or returning an empty list for a context. Most remaining
 * indices only cast the argument to a drawing or semantics receiver and return Unit.
 */
package app.course4

import android.content.Context
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
import androidx.datastore.preferences.core.Preferences
import androidx.sqlite.SQLiteConnection

// Shared implementation of many small single-argument lambdas; the index selects which one runs.
class ComposeLambdaDispatcher(
    val index: Int
) : (Any?) -> Any? {

    /**
     * Ignores the density; the resulting index 7 makes every invoke throw.
     */
    constructor(density: Density) : this(7)

    override fun invoke(p1: Any?): Any? = when (index) {
        0 -> {
            p1 as SemanticsPropertyReceiver
            Unit
        }
        1 -> {
            p1 as DrawScope
            Unit
        }
        2 -> {
            p1 as DrawScope
            Unit
        }
        4 -> {
            p1 as SemanticsPropertyReceiver
            Unit
        }
        5 -> {
            p1 as SemanticsPropertyReceiver
            Unit
        }
        6 -> {
            p1 as SemanticsPropertyReceiver
            Unit
        }
        // The argument can never have the type this lambda expects.
        7 -> {
            // A null argument raises NullPointerException here; any other reaches the
            // ClassCastException, so this branch never returns normally.
            p1!!
            throw ClassCastException()
        }
        8 -> {
            p1 as Context
            emptyList<Any>()
        }
        // Builds an indented name = value line; byte arrays are joined with commas, so key theme
        // with value 2 gives "  theme = 2" and bytes 1 and 2 give "  theme = 1, 2".
        10 -> "  " + (p1 as Map.Entry<*, *>).key.let { it as Preferences.Key<*> }.name + " = " + p1.value.let { value: Any? -> if (value is ByteArray) value.joinToString(", ") else p1.value.toString() }
        14 -> {
            p1 as DrawScope
            Unit
        }
        15 -> {
            p1 as DrawScope
            Unit
        }
        16 -> {
            p1 as DrawScope
            Unit
        }
        17 -> {
            p1 as SemanticsPropertyReceiver
            Unit
        }
        18 -> {
            p1 as DrawScope
            Unit
        }
        19 -> {
            p1 as DrawScope
            Unit
        }
        20 -> {
            // A single step runs the delete; closing in finally frees the statement even when step
            // throws. The next three branches repeat this for other tables.
            val statement = (p1 as SQLiteConnection).prepare("DELETE FROM course_enrollment_details_table")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        21 -> {
            val statement = (p1 as SQLiteConnection).prepare("DELETE FROM course_structure_table")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        22 -> {
            val statement = (p1 as SQLiteConnection).prepare("DELETE FROM video_progress_table")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        23 -> {
            val statement = (p1 as SQLiteConnection).prepare("DELETE FROM course_progress_table")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        // Returns a Boolean telling whether the argument is null.
        24 -> p1 == null
        27 -> p1
        else -> Unit
    }
}
