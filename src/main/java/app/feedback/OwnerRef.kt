package app.feedback

/** Hands a fragment's view model factory the owner whose view model store it uses; [kind] is the caller's selector. */
class OwnerRef(val kind: Int, val owner: Any?)
