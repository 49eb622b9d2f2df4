/*
 * Printer subclass of Session that decides, node by node, where to call indent and which flag bits
 * to pass to the base printText. startsBlock classifies an element from its tag.d bits, sometimes
 * also from its first children. canTrimSpace adds the node's neighbours, and the print hooks
 * combine both. skipSpace is turned on by an element whose tag.b(64) holds and suppresses
 * indentation until that element's tail clears it.
 */
package dom;

import app.state.Session;

import text.util.CharOutput;
import text.util.TextHelper;

public class WhitespaceCleaner extends Session {
   public boolean skipSpace;

   public static boolean isWhitespaceText(Node node) {
      return node instanceof TextNode && TextHelper.isBlank(((TextNode)node).coreValue());
   }

   /**
    * True when tag.d has bit 4; false when bit 1 is set without bit 4. With bit 1 clear, a
    * Document child is true; otherwise the element is true only if an inspected child has bit 4 or
    * lacks bit 1. Null and non-elements give false.
    */
   public boolean startsBlock(Node node) {
      if (node != null && node instanceof Element) {
         Element el = (Element)node;
         int options = el.tag.d;
         if ((options & 4) != 0) {
            return true;
         }

         if ((options & 1) == 0) {
            if (!(el.parentNode instanceof Document)) {
               Element child = el.firstElementChild();
               // only the first five element children are inspected
               for (int i = 0; i < 5 && child != null; child = child.nextElementSibling(), i++) {
                  int childOptions = child.tag.d;
                  if ((childOptions & 4) != 0) {
                     return true;
                  }

                  if ((childOptions & 1) == 0) {
                     return true;
                  }
               }

               return false;
            }

            return true;
         }
      }

      return false;
   }

   /**
    * False for null, the root, whitespace-only text, or while skipSpace is on. True when the node,
    * or its nearest non-whitespace previous sibling, starts a block. Otherwise it needs a block
    * parent failing tag.b(8), and the first non-text node among the parent's first five children
    * decides.
    */
   public boolean canTrimSpace(Node node) {
      if (node != null && node != this.root && !this.skipSpace && !isWhitespaceText(node)) {
         if (!this.startsBlock(node)) {
            Node last;
            for(last = node.previousSibling(); isWhitespaceText(last); last = last.previousSibling()) {
            }

            if (!this.startsBlock(last)) {
               Element parent = node.parentNode;
               if (this.startsBlock(parent) && !parent.tag.b(8)) {
                  Node next = parent.firstChild();

                  for(int i = 0; i < 5 && next != null; next = next.nextSibling(), i++) {
                     if (!(next instanceof TextNode)) {
                        // startsBlock(last) is already false here, so this is true only when there
                        // is no previous sibling or it is neither text nor an element.
                        return last == null || !(last instanceof TextNode) && (this.startsBlock(last) || !(last instanceof Element));
                     }
                  }

                  return false;
               }

               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void printElementHead(Element el, int depth) {
      if (this.canTrimSpace(el)) {
         this.indent(depth);
      }

      el.outerHtmlHead((CharOutput)this.accum, (NodeContext)this.context);
      if (el.tag.b(64)) {
         this.skipSpace = true;
      }

   }

   @Override
   public final void printLeaf(DataNode node, int depth) {
      if (this.canTrimSpace(node)) {
         this.indent(depth);
      }

      node.outerHtmlHead((CharOutput)this.accum, (NodeContext)this.context);
   }

   @Override
   public final void printElementTail(Element el, int depth) {
      Node next;
      // An element with only whitespace text or no children yields null, which canTrimSpace
      // rejects, so its tail is written without indent.
      for(next = el.firstChild(); isWhitespaceText(next); next = next.nextSibling()) {
      }

      if (this.canTrimSpace(next)) {
         this.indent(depth);
      }

      el.outerHtmlTail((CharOutput)this.accum, (NodeContext)this.context);
      if (this.skipSpace && el.tag.b(64)) {
         Element anc = el;
         // stay in skip mode while an ancestor carries the same option
         while(true) {
            anc = anc.parentNode;
            if (anc == null) {
               break;
            }

            if ((anc.tag.d & 0x40) != 0) {
               return;
            }
         }

         this.skipSpace = false;
      }
   }

   @Override
   public final void printText(TextNode node, int options, int depth) {
      boolean skip = this.skipSpace;
      int flags = 0;
      // Flags stay 0 while skipping. Otherwise they are 4, plus 8 in a block parent after nothing
      // or a trimmable non-text node, plus 0x10 when the next node is absent, trimmable non-text,
      // or text beginning with whitespace.
      if (!skip) {
         boolean inBlock = this.startsBlock(node.parentNode);
         flags = 4;
         if (inBlock) {
            Node prev = node.previousSibling();
            Node next = node.nextSibling();
            if ((!(prev instanceof Element) || this.startsBlock(prev)) && (prev == null || !(prev instanceof TextNode) && this.canTrimSpace(prev))) {
               flags = 12;
            }

            if (next != null && (next instanceof TextNode || !this.canTrimSpace(next))) {
               for(; isWhitespaceText(next); next = next.nextSibling()) {
               }

               if (next instanceof TextNode && TextHelper.isWhitespace(((DataNode)next).coreValue().codePointAt(0))) {
                  flags |= 0x10;
               }
            } else {
               flags |= 0x10;
            }
         }

         if (!TextHelper.isBlank(node.coreValue()) && this.startsBlock(node.parentNode) && this.canTrimSpace(node)) {
            this.indent(depth);
         }
      }

      super.printText(node, flags, depth);
   }

   public WhitespaceCleaner(Object c, Object d, Object e, int f) {
      super(c, d, e, f);
   }
}
