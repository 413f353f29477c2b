/*
 * Serializes maps through LinkedHashMap instances so entry order is kept, and describes them with
 * a map descriptor built from the key and value descriptors.
 */
package unnamed

class LinkedHashMapSerializer<K, V>(
    kSerializer: KSerializer<K>,
    vSerializer: KSerializer<V>
) : AbstractMapSerializer<K, V, Map<K, V>, LinkedHashMap<K, V>>(
    kSerializer,
    vSerializer
) {
    private val descriptor0: SerialDescriptor = MapDescriptor(kSerializer.descriptor, vSerializer.descriptor)

    override fun newMap(): LinkedHashMap<K, V> = LinkedHashMap()
    /**
     * An input that is already a LinkedHashMap is reused as is; any other map is copied in its
     * iteration order.
     */
    override fun Map<K, V>.toLinkedHashMap(): LinkedHashMap<K, V> = this as? LinkedHashMap<K, V> ?: LinkedHashMap(this)
    override fun Map<K, V>.mapSize(): Int = size
    override fun Map<K, V>.entryIterator(): Iterator<Map.Entry<K, V>> = entries.iterator()
    /**
     * Counts keys and values separately, so 3 entries give 6.
     */
    override fun LinkedHashMap<K, V>.serializedSize(): Int = size * 2
    override fun LinkedHashMap<K, V>.asMap(): Map<K, V> = this
    override fun LinkedHashMap<K, V>.writeElements(offset: Int): Unit = Unit

    override val descriptor: SerialDescriptor get() = descriptor0
}
