/*
 * Supplies the read-only parts of Collection on top of two hooks, count() and iterator(). size and
 * isEmpty come from count(), while contains, containsAll and toString walk the iterator, so each
 * of those queries scans the elements one by one.
 */
package app.dispatch3

/** Read-only collection base; subclasses supply [count] and the iterator. */
abstract class ReadOnlyCollection : Collection<Any?> {
    override fun contains(element: Any?): Boolean {
        // The scan compares with ==, so a null element matches a null item; an empty collection
        // answers false without creating an iterator.
        if (!isEmpty()) {
            val iter = iterator()
            while (iter.hasNext()) {
                val item = iter.next()
                if (item == element) return true
            }
        }
        return false
    }

    final override fun containsAll(elements: Collection<Any?>): Boolean {
        // An empty argument is contained vacuously, so the result is true whatever this collection
        // holds.
        if (!elements.isEmpty()) {
            val iter = elements.iterator()
            while (iter.hasNext()) {
                val item = iter.next()
                if (!this.contains(item)) return false
            }
        }
        return true
    }

    override fun isEmpty(): Boolean {
        return count() == 0
    }

    final override val size: Int
        get() = count()

    open fun toArray(): Array<Any?> {
        return kotlin.jvm.internal.collectionToArray(this)
    }

    final override fun toString(): String {
        return StringBuilder().let { sb ->
            sb.append('[')
            val iterator = iterator()
            if (iterator.hasNext()) {
                val e = iterator.next()
                // A collection that holds itself prints a placeholder instead of recursing into
                // its own toString.
                if (e !== this) sb.append(e.toString()) else sb.append("(this Collection)")

                while (iterator.hasNext()) {
                    val e = iterator.next()
                    sb.append(", ")
                    if (e !== this) sb.append(e.toString()) else sb.append("(this Collection)")
                }
            }
            sb.append(']')
        }.toString()
    }

    @Suppress("UNCHECKED_CAST")
    open fun <T> toArray(array: Array<T>): Array<T> {
        return kotlin.jvm.internal.collectionToArray(this, array as Array<Any?>) as Array<T>
    }

    abstract fun count(): Int
}
