package unnamed

/** Descriptor of an `ArrayList` whose elements are described by the given element descriptor. */
class ArrayListDescriptor(elementDesc: TypeDescriptor) : ListDescriptorBase(elementDesc) {
    /**
     * Constant for every element descriptor; the element type is not part of the name.
     */
    override val serialName: String
        get() = "kotlin.collections.ArrayList"
}
