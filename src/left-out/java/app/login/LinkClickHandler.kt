/*
 * Turns a clicked link string into a LinkClicked event. The event pairs the link with
 * settings.origin and goes to onLink. Origin is read on every click, not stored when the handler
 * is built.
 */
package app.login

import links.LinkSettings
import loginmodel.LinkClicked

class LinkClickHandler(
    val onLink: (Any?) -> Unit,
    val settings: LinkSettings,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(link: String) {
        // Every kind forwards the link the same way.
        when (kind) {
            0 -> {
                val t = this
                val result = LinkClicked(link, t.settings.origin)
                t.onLink.invoke(result)
            }
            else -> {
                val t = this
                val result = LinkClicked(link, t.settings.origin)
                t.onLink.invoke(result)
            }
        }
    }
}
