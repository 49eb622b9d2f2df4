/*
 * Wraps a TypedNodeIterator in a sequential Stream that yields, in document order, the nodes under
 * root that are instances of type.
 */
package dom;

import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class NodeStreams {
   public static Stream stream(Node root, Class type) {
      return StreamSupport.stream(Spliterators.spliteratorUnknownSize(new TypedNodeIterator(root, type), 273), false);
   }
}
