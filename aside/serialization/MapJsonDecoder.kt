package serialization

import descriptors.Descriptor
import json.JsonFormat
import json.Node
import json.Nodes
import json.ObjectNode

/**
 * Reads a JSON object as an interleaved key-value sequence.
 */
class MapJsonDecoder(json: JsonFormat, @JvmField val jsonObject: ObjectNode) : TreeDecoder(json, jsonObject) {

    val keys = jsonObject.content.keys.toList()
    /**
     * Each key yields two elements, the key and then its value, so an object with 3 keys gives
     * indices 0 to 5.
     */
    val elementCount = keys.size * 2
    var currentIndex = -1

    override fun getJsonObject(): ObjectNode = jsonObject

    // Even indices decode the key itself, odd indices the value stored under it.
    override fun currentElement(tag: String): Node =
        if (currentIndex % 2 == 0) Nodes.primitive(tag) else jsonObject.getValue(tag)

    /**
     * Indices 2k and 2k+1 both map to keys[k], so a key and its value share one tag.
     */
    override fun elementName(descriptor: Descriptor, i: Int): String = keys[i / 2]

    override fun currentObject(): Node = jsonObject

    override fun decodeElementIndex(descriptor: Descriptor): Int {
        while (currentIndex < elementCount - 1) {
            currentIndex++
            return currentIndex
        }
        return -1
    }

    override fun endStructure(descriptor: Descriptor) {
        // no-op
    }
}
