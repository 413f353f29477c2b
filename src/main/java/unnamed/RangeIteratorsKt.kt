/*
 * Both iterators count index up from 0 while it stays below q(), and pass each index once to m or
 * r.
 */
package unnamed

fun fw7.intIterator(): IntIterator = object : IntIterator() {
    private var index = 0
    override fun hasNext() = index < q()
    override fun nextInt() = m(index++)
}

fun fw7.valueIterator(): Iterator<Any?> = object : Iterator<Any?> {
    private var index = 0
    override fun hasNext() = index < q()
    override fun next() = r(index++)
}
