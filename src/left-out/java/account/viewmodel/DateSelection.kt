package account.viewmodel

import app.model.DateItem

/**
 * A DatesEvent that carries the chosen DateItem to the onAction handler.
 */
class DateSelection(val date: DateItem) : DatesEvent
