package account.viewmodel

/** What the dates screen asks of its fragment (app.course.cache.LambdaDispatcher2 kind 22). */
sealed interface CalendarAction {
    /** The toolbar's info button. */
    object Dismiss : CalendarAction

    /** Pull to refresh: the running load stops and the first page loads again. */
    object Cancel : CalendarAction

    /** The list neared its end: the next page loads. */
    object Reset : CalendarAction

    /** The banner's shift of the past-due dates. */
    object Confirm : CalendarAction
}
