/*
 * Navigation target wrapping a list of threads; passes 0 to NavigationTarget.
 */
package app.discussion.ui

data class Threads(
        val data: List<Any>
    ) : NavigationTarget(0)
