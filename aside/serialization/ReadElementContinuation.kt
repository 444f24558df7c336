package serialization

import common.TreeReader
import json.Node
import recursion.RecursiveScope

// Reads the next element, choosing the reader by the upcoming token.
suspend fun RecursiveScope.readElement(parser: TreeReader): Node {
    // The upcoming token code picks the reader; any other token fails with a lexer error.
    return when (parser.lexer.peekNextToken()) {
        1 -> parser.readValue(true)
        0 -> parser.readValue(false)
        6 -> parser.readObject(this)
        8 -> parser.readArray()
        else -> parser.lexer.fail("Can't begin reading element, unexpected token")
    }
}
