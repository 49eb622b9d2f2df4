package effect

/** Tells the app's screens that a user signed in. */
class Effect
