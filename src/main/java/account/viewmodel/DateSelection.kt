/*
 * A UiEvent that wraps a single DateEvent, exposed as courseDate.
 */
package account.viewmodel

import dates.DateEvent

class DateSelection(val courseDate: DateEvent) : UiEvent
