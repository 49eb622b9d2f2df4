package account.viewmodel

/**
 * What the dates screen asks of its fragment (app.course.cache.LambdaDispatcher2 kind 22): the toolbar's info
 * button (DismissEvent), pull to refresh (CancelEvent), the next page near the list's end (ResetEvent), the
 * banner's shift of the past-due dates (ConfirmEvent) and a date's click (DateSelection).
 */
interface UiEvent
