/*
 * Stores protocol-buffer fields as two parallel arrays, tags packing a field number with a wire
 * type and values holding the matching payload, with count marking how many slots are used.
 * Entries are appended by storeField, mergeFrom and concat while a set is mutable; makeImmutable
 * freezes it. writeTo and writeAsMessageSetTo emit entries in stored order or in reverse,
 * following the writer's field order, and the two size methods cache their result in
 * memoizedSerializedSize.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFieldSetLite {
    /**
     * Shared empty set, created immutable with zero-length arrays.
     */
    public static final UnknownFieldSetLite EMPTY = new UnknownFieldSetLite(0, new int[0], new Object[0], false);
    /**
     * Slots in use; the arrays can be longer, and every loop stops at count.
     */
    public int count;
    public boolean mutable;
    /**
     * -1 means not yet computed; both size methods store their result here.
     */
    public int memoizedSerializedSize = -1;
    public int[] tags;
    public Object[] values;

    public UnknownFieldSetLite() {
        // New sets start mutable with room for 8 entries.
        this(0, new int[8], new Object[8], true);
    }

    public UnknownFieldSetLite(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public static UnknownFieldSetLite getDefaultInstance() {
        return EMPTY;
    }

    /**
     * Order-sensitive hash over the first count tags: tags {8, 16} give 17*31+8 = 535, then
     * 535*31+16 = 16601; overflow wraps silently.
     */
    public static int hashTags(int[] tags, int count) {
        int result = 17;
        for (int i = 0; i < count; i++) {
            result = (result * 31) + tags[i];
        }
        return result;
    }

    /**
     * Same scheme over value hash codes; a null value throws NullPointerException.
     */
    public static int hashValues(Object[] values, int count) {
        int result = 17;
        for (int i = 0; i < count; i++) {
            result = (result * 31) + values[i].hashCode();
        }
        return result;
    }

    /**
     * Builds a new mutable set with first's entries then second's, leaving both inputs unchanged;
     * Arrays.copyOf sizes the arrays to exactly the combined count, cutting or padding first's
     * spare capacity.
     */
    public static UnknownFieldSetLite concat(UnknownFieldSetLite first, UnknownFieldSetLite second) {
        int count = first.count + second.count;
        int[] concatenatedTags = Arrays.copyOf(first.tags, count);
        System.arraycopy(second.tags, 0, concatenatedTags, first.count, second.count);
        Object[] concatenatedValues = Arrays.copyOf(first.values, count);
        System.arraycopy(second.values, 0, concatenatedValues, first.count, second.count);
        return new UnknownFieldSetLite(count, concatenatedTags, concatenatedValues, true);
    }

    public static UnknownFieldSetLite newInstance() {
        return new UnknownFieldSetLite();
    }

    public void makeImmutable() {
        this.mutable = false;
    }

    /**
     * Called before storeField and mergeFrom append; throws UnsupportedOperationException once
     * makeImmutable has run, and always for EMPTY.
     */
    public void ensureMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Compares only the first count slots with equals; a null in first throws.
     */
    public static boolean equalsObjects(Object[] first, Object[] second, int count) {
        for (int i = 0; i < count; i++) {
            if (!first[i].equals(second[i])) {
                return false;
            }
        }
        return true;
    }

    public static boolean equalsInts(int[] first, int[] second, int count) {
        for (int i = 0; i < count; i++) {
            if (first[i] != second[i]) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        int hashCode = this.count;
        // Expands to ((17*31 + count)*31 + tag hash)*31 + value hash, since 527 is 17*31.
        return ((((hashCode + 527) * 31) + hashTags(this.tags, hashCode)) * 31) + hashValues(this.values, this.count);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof UnknownFieldSetLite)) {
            return false;
        }
        UnknownFieldSetLite other = (UnknownFieldSetLite) obj;
        int i = this.count;
        // Sets with the same entries in the same order are equal regardless of spare capacity or
        // mutability.
        return i == other.count && equalsInts(this.tags, other.tags, i) && equalsObjects(this.values, other.values, this.count);
    }

    public UnknownFieldSetLite mergeFrom(UnknownFieldSetLite other) {
        // Any set with no entries equals EMPTY, so merging it returns this at once, even when this
        // set is immutable.
        if (other.equals(getDefaultInstance())) {
            return this;
        }
        ensureMutable();
        // Appends other's entries after this set's: 3 entries merged with 2 give count 5 in slots
        // 0 to 4.
        int newCount = this.count + other.count;
        ensureCapacity(newCount);
        System.arraycopy(other.tags, 0, this.tags, this.count, other.count);
        System.arraycopy(other.values, 0, this.values, this.count, other.count);
        this.count = newCount;
        return this;
    }

    // Grows by half of the current count, at least to the required size and never below 8.
    public final void ensureCapacity(int requiredCapacity) {
        // With 8 slots and count 8, a need of 9 grows to 8 + 4 = 12; with count 2, a need of 20
        // stays 20, as 3 is too small; a zero-length array needing 1 gets 8.
        int[] currentTags = this.tags;
        if (requiredCapacity > currentTags.length) {
            int i = this.count;
            int newCapacity = i + i / 2;
            if (newCapacity >= requiredCapacity) {
                requiredCapacity = newCapacity;
            }
            if (requiredCapacity < 8) {
                requiredCapacity = 8;
            }
            this.tags = Arrays.copyOf(currentTags, requiredCapacity);
            this.values = Arrays.copyOf(this.values, requiredCapacity);
        }
    }

    /**
     * The value's class must fit the tag's wire type for writing and sizing: Long for 0 and 1,
     * ByteString for 2, UnknownFieldSetLite for 3, Integer for 5; a mismatch fails later with
     * ClassCastException.
     */
    public void storeField(int tag, Object value) {
        ensureMutable();
        ensureCapacity(this.count + 1);
        int[] currentTags = this.tags;
        int i = this.count;
        currentTags[i] = tag;
        this.values[i] = value;
        this.count = i + 1;
    }

    public void writeTo(CodedWriter writer) {
        // An empty set writes nothing; ascending writers get entries in stored order, others in
        // reverse.
        if (this.count != 0) {
            if (writer.fieldOrder() == CodedWriter.FieldOrder.ASCENDING) {
                for (int i = 0; i < this.count; i++) {
                    writeField(this.tags[i], this.values[i], writer);
                }
                return;
            }
            for (int i2 = this.count - 1; i2 >= 0; i2--) {
                writeField(this.tags[i2], this.values[i2], writer);
            }
        }
    }

    public void writeAsMessageSetTo(CodedWriter writer) {
        // Each value goes out as a message-set item under its field number, reversed for
        // descending writers.
        if (writer.fieldOrder() == CodedWriter.FieldOrder.DESCENDING) {
            for (int i = this.count - 1; i >= 0; i--) {
                writer.writeMessageSetItem(WireFormat.getTagFieldNumber(this.tags[i]), this.values[i]);
            }
            return;
        }
        for (int i2 = 0; i2 < this.count; i2++) {
            writer.writeMessageSetItem(WireFormat.getTagFieldNumber(this.tags[i2]), this.values[i2]);
        }
    }

    public static void writeField(int tag, Object value, CodedWriter writer) {
        int fieldNumber = WireFormat.getTagFieldNumber(tag);
        int wireType = WireFormat.getTagWireType(tag);
        if (wireType == 0) {
            writer.writeInt64(fieldNumber, ((Long) value).longValue());
        } else if (wireType == 1) {
            writer.writeFixed64(fieldNumber, ((Long) value).longValue());
        } else if (wireType == 2) {
            writer.writeBytes(fieldNumber, (ByteString) value);
        } else if (wireType == 3) {
            // Groups wrap their nested set in start and end tags; for a descending writer the
            // calls run end, contents, start, the mirror of the ascending sequence.
            if (writer.fieldOrder() == CodedWriter.FieldOrder.ASCENDING) {
                writer.writeStartGroup(fieldNumber);
                ((UnknownFieldSetLite) value).writeTo(writer);
                writer.writeEndGroup(fieldNumber);
                return;
            }
            writer.writeEndGroup(fieldNumber);
            ((UnknownFieldSetLite) value).writeTo(writer);
            writer.writeStartGroup(fieldNumber);
        } else if (wireType == 5) {
            writer.writeFixed32(fieldNumber, ((Integer) value).intValue());
        } else {
            throw new RuntimeException(ErrorMessages.invalidWireType());
        }
    }

    public final void printWithIndent(StringBuilder buffer, int indent) {
        for (int i = 0; i < this.count; i++) {
            // Prints each entry labelled by its field number, in stored order.
            TextFormatUtil.printField(buffer, indent, String.valueOf(WireFormat.getTagFieldNumber(this.tags[i])), this.values[i]);
        }
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // Returns the cached size when one has been stored.
        if (size != -1) {
            return size;
        }
        int dataSize = 0;
        for (int i = 0; i < this.count; i++) {
            int tag = this.tags[i];
            int fieldNumber = WireFormat.getTagFieldNumber(tag);
            int wireType = WireFormat.getTagWireType(tag);
            if (wireType == 0) {
                dataSize += CodedSizer.computeInt64Size(fieldNumber, ((Long) this.values[i]).longValue());
            } else if (wireType == 1) {
                dataSize += CodedSizer.computeFixed64Size(fieldNumber, ((Long) this.values[i]).longValue());
            } else if (wireType == 2) {
                dataSize += CodedSizer.computeBytesSize(fieldNumber, (ByteString) this.values[i]);
            } else if (wireType == 3) {
                // A group counts its field tag twice, once for the start and once for the end,
                // plus the nested set's own size.
                dataSize += (CodedSizer.computeTagSize(fieldNumber) * 2) + ((UnknownFieldSetLite) this.values[i]).getSerializedSize();
            } else if (wireType != 5) {
                throw new IllegalStateException(ErrorMessages.invalidWireType());
            } else {
                dataSize += CodedSizer.computeFixed32Size(fieldNumber, ((Integer) this.values[i]).intValue());
            }
        }
        this.memoizedSerializedSize = dataSize;
        return dataSize;
    }

    public int getSerializedSizeAsMessageSet() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int dataSize = 0;
        for (int i = 0; i < this.count; i++) {
            // Each value is sized as a message-set extension, so values here must be ByteString.
            dataSize += CodedSizer.computeRawMessageSetExtensionSize(WireFormat.getTagFieldNumber(this.tags[i]), (ByteString) this.values[i]);
        }
        this.memoizedSerializedSize = dataSize;
        return dataSize;
    }
}
