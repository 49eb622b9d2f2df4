/*
 * Element subclass whose outerHtmlHead and outerHtmlTail write nothing, so serializing it emits no
 * opening or closing markup for itself.
 */
package dom;

import org.jsoup.parser.G_2;

import text.util.CharOutput;

public final class NoOpElement extends Element {
   public NoOpElement(G_2 tag, String baseUri, Attributes attributes) {
      super(tag, baseUri, attributes);
   }

   @Override
   public final void outerHtmlTail(CharOutput accum, NodeContext context) {
   }

   @Override
   public final void outerHtmlHead(CharOutput accum, NodeContext context) {
   }
}
