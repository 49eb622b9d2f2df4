/*
 * Bundles three unrelated no-argument callbacks into one function object. Each public constructor
 * fixes kind, and invoke casts the six untyped slots back to the types that kind stored, so a
 * slot's meaning depends on the kind. Kind 0 imports the chosen existing calendar or creates a new
 * one from the name and colour states. Kind 1 reads five states and hands them to one submit call.
 * Kind 2 refreshes a holder's fields and drops its entry when the saver or key changed.
 */
package app.calendar

import android.content.Context
import androidx.compose.runtime.MutableState

/** Click and update actions; [kind] selects which one runs. */
class ActionLambda3 private constructor(
  val kind: Int,
  val onImport: Any?,
  val onCreate: Any?,
  val targetState: Any?,
  val nameState: Any?,
  val context: Any?,
  val colorState: Any?,
) : () -> Unit {
  /**
   * DialogContent's confirm button builds this form. The states are read only when invoke runs, so
   * one instance keeps seeing current values.
   */
  constructor(
    onImport: (Any?) -> Unit,
    onCreate: (Any?, Any?) -> Unit,
    targetState: MutableState<*>,
    nameState: MutableState<*>,
    context: Context,
    colorState: MutableState<*>,
  ) : this(0, onImport, onCreate, targetState, nameState, context, colorState)

  constructor(
    onImport: ob.h_2,
    targetState: MutableState<*>,
    nameState: MutableState<*>,
    colorState: MutableState<*>,
    onCreate: MutableState<*>,
    context: MutableState<*>,
  ) : this(1, onImport, onCreate, targetState, nameState, context, colorState)

  constructor(
    onImport: x0.b_2,
    onCreate: x0.l_2,
    targetState: x0.h_2,
    nameState: String,
    colorState: Any?,
    context: Array<Any?>,
  ) : this(2, onImport, onCreate, targetState, nameState, context, colorState)

  override operator fun invoke() {
    when (this.kind) {
      0 -> {
        val importExisting = onImport as (Any?) -> Unit
        val create = onCreate as (Any?, Any?) -> Unit
        // A null target, or any target other than an existing calendar or New, makes the click do
        // nothing.
        val value = (targetState as MutableState<*>).value as CalendarTarget?
        if (value is ExistingCalendar) {
          importExisting(value.calendar.id)
        } else if (value == CalendarTarget.New) {
          var name = (nameState as MutableState<*>).value as String
          // An empty name falls back to the default calendar name
          if (name.length == 0) {
            name = CalendarConfig.defaultName(context as Context)
          }
          // The colour state must hold a CalendarColor here, otherwise the cast throws at click
          // time.
          create(name, (colorState as MutableState<*>).value as CalendarColor)
        }
      }
      1 -> {
        val submit = onImport as ob.h_2
        val first = (targetState as MutableState<*>).value as String
        val second = ((nameState as MutableState<*>).value as cb.r_2).b
        val third = (colorState as MutableState<*>).value as String
        val fourth = (onCreate as MutableState<*>).value as String
        val flag = (context as MutableState<*>).value as Boolean
        submit.b(first, second, third, fourth, flag)
      }
      else -> {
        val holder = onImport as x0.b_2
        val registry = onCreate as x0.l_2
        val saver = targetState as x0.h_2
        val key = nameState as String
        val inputs = context as Array<Any?>
        var changed = false
        // The saver is compared by identity and the key by equality, so an equal key string from a
        // different instance does not count as a change.
        if (holder.b !== saver) {
          holder.b = saver
          changed = true
        }
        if (holder.c != key) {
          holder.c = key
          changed = true
        }
        // These three are replaced on every call but never mark the holder as changed.
        holder.a = registry
        holder.d = colorState
        holder.e = inputs
        // A new saver or key invalidates the registered entry, so register again
        val entry = holder.f
        if (entry != null && changed) {
          (entry as V4.v_2).G()
          holder.f = null
          holder.d()
        }
      }
    }
  }
}
