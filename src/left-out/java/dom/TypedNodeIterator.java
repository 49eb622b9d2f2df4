/*
 * Walks the subtree under a root node in depth-first pre-order and yields each node that is an
 * instance of the given class, the root included. advance finds the next match lazily and caches
 * it in nextMatch, so hasNext and next can be mixed freely. next moves the cursor, and remove
 * detaches the current node, after which advance resumes from the previously returned node.
 */
package dom;

import java.util.Iterator;
import java.util.NoSuchElementException;

import validation.Checks;

public final class TypedNodeIterator implements Iterator {
   public final Class type;
   public Node previous;
   public Node current;
   public Node nextMatch;
   public Node root;
   public Node pendingNode;

   public TypedNodeIterator(Node root, Class type) {
      Checks.notNull(root);
      this.type = type;
      if (type.isInstance(root)) {
         this.nextMatch = root;
      }

      this.current = root;
      this.previous = root;
      this.root = root;
      this.pendingNode = root.parent();
   }

   public final void advance() {
      if (this.nextMatch != null) {
         return;
      }

      // the last returned node was detached; continue from the one before it
      if (this.pendingNode != null && this.current.parentNode == null) {
         this.current = this.previous;
      }

      Node n = this.current;
      Node match;
      // Example: root R with children A (child A1) and B yields A, A1, then climbs from A1 to A
      // and steps to B; from B it climbs to R and stops, so R's own siblings are never reached.
      while (true) {
         int size = n.childNodeSize();
         match = null;
         if (size > 0) {
            n = (Node)n.childNodes().get(0);
         } else if (this.root == n) {
            n = null;
         } else if (n.nextSibling() == null) {
            // climb until an ancestor below the root has a next sibling
            do {
               n = n.parent();
               if (n == null) {
                  // match is still null here, so reaching the root or a parentless top ends
                  // iteration.
                  this.nextMatch = match;
                  return;
               }

               if (this.root == n) {
                  this.nextMatch = match;
                  return;
               }
            } while (n.nextSibling() == null);

            n = n.nextSibling();
         } else {
            n = n.nextSibling();
         }

         if (n == null) {
            break;
         }

         if (this.type.isInstance(n)) {
            match = n;
            break;
         }
      }

      this.nextMatch = match;
   }

   @Override
   public final boolean hasNext() {
      this.advance();
      return this.nextMatch != null;
   }

   @Override
   public final Object next() {
      this.advance();
      Node n;
      if (this.nextMatch != null) {
         this.previous = this.current;
         this.current = this.nextMatch;
         this.pendingNode = this.nextMatch.parent();
         n = this.nextMatch;
         this.nextMatch = null;
      } else {
         n = null;
      }

      if (n == null) {
         throw new NoSuchElementException();
      } else {
         return n;
      }
   }

   @Override
   public final void remove() {
      Node parent = this.current.parentNode;
      if (parent != null) {
         parent.removeChild(this.current);
      }

   }
}
