/*
 * Keeps a tree's node keys in a concurrent set and its nodes in a concurrent name map, with a
 * parentless root node registered in both at construction.
 */
package tree

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class NodeTree(val env: Environment) {

    val nodes = Collections.newSetFromMap<NodeKey>(ConcurrentHashMap())

    val nodesByName = ConcurrentHashMap<String, Node>()
    val rootNode: Node = Node(
        key = ROOT_KEY,
        name = "_root_",
        parent = null,
        environment = env,
    )

    init {
        nodes.add(ROOT_KEY)
        nodesByName["_root_"] = rootNode
    }

    companion object DEFAULT {
        val ROOT_KEY = NodeKey("_root_")
    }
}
