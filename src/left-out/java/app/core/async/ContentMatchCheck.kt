/*
 * Reports whether the owner's text equals the text its latest layout was built from. Kinds 0 and 1
 * return false for a missing owner and otherwise defer to that comparison.
 */
package app.core.async

import app.text.LayoutResult

class ContentMatchCheck(
	val owner: LinkScope?,
	val kind: Int,
) : Function0<Any?> {

	override fun invoke(): Any? {
		when (kind) {
			0 -> {
				val owner = this.owner
				return if (owner != null) ContentMatchCheck(owner, 2).invoke() as Boolean else false
			}
			1 -> {
				val owner = this.owner
				return if (owner != null) ContentMatchCheck(owner, 2).invoke() as Boolean else false
			}
			else -> {
				// Any other kind requires a non-null owner.
				val owner = this.owner!!
				val text = owner.text
				val layout = owner.layoutResultState.value as LayoutResult?
				val layoutText = layout?.layoutInput?.text
				return text == layoutText
			}
		}
	}
}
