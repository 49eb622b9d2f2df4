package effect

/** A one-off event that a view model sends to its screen: a plain Effect means the job succeeded. */
open class Effect {
    class NavigateBack : Effect()
}
