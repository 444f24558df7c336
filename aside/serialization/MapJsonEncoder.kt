/*
 * Builds a JSON object from a flat stream whose elements alternate between key and value. A key
 * element's text is kept in tag, and the next element is stored under it in content. Because
 * content is a LinkedHashMap, buildObject returns the entries in the order they were first
 * written.
 */
package serialization

import functions.ActionCallback
import json.ArrayNode
import json.ArrayNodeSerializer
import json.JsonFormat
import json.Node
import json.ObjectNode
import json.ObjectNodeSerializer
import json.PrimitiveNode
import java.util.LinkedHashMap

/**
 * Accumulates an [ObjectNode] from an interleaved key-value sequence.
 */
class MapJsonEncoder(json: JsonFormat, callback: ActionCallback, flags: Int) : TreeEncoder(json, callback, flags) {

    lateinit var tag: String
    var expectingKey = true

    override fun buildObject(): Node = ObjectNode(content as LinkedHashMap<String, Node>)

    /**
     * A key must be a primitive node. An object or array in key position throws a key-kind error
     * instead of being turned into text.
     */
    override fun putElement(key: String, element: Node) {
        if (expectingKey) {
            tag = when (element) {
                is PrimitiveNode -> element.content
                is ObjectNode -> throw JsonErrors.keyKindError(ObjectNodeSerializer.descriptor)
                is ArrayNode -> throw JsonErrors.keyKindError(ArrayNodeSerializer.descriptor)
            }
            expectingKey = false
        } else {
            @Suppress("UNCHECKED_CAST")
            (content as LinkedHashMap<String, Node>)[tag] = element
            expectingKey = true
        }
    }
}
