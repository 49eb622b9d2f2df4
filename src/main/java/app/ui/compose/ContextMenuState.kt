/*
 * Holds a context menu's status in Compose snapshot state, so composables that read status
 * recompose when it changes.
 */
package app.ui.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ContextMenuState {
    var status: Status by mutableStateOf(Status.Closed)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ContextMenuState) return false
        // Equality and hashCode follow the current status, so they change whenever status is
        // reassigned.
        return other.status == status
    }

    override fun hashCode(): Int = status.hashCode()

    override fun toString(): String = "ContextMenuState(status=$status)"

    sealed class Status {
        object Closed : Status() {
            override fun toString(): String = "Closed"
        }
    }
}
