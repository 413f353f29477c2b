/*
 * Lets a navigation argument carry a nullable array of longs. Values are read and written through
 * BundleReader and BundleWriter. Each string is parsed into a one-element array, repeated values
 * are appended to the previous array, and the array is serialized back as one string per element.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavType

class LongArrayType : NavTypeBase<LongArray?>(true) {
    override val name: String
        get() = "long[]"

    override fun get(bundle: Bundle, key: String): LongArray? {
        val source = BundleReader.unwrap(bundle)
        // A missing key and a stored null both give null.
        if (BundleReader.hasKey(source, key) && !BundleReader.isNullValue(source, key)) {
            return BundleReader.getLongArray(source, key)
        }
        return null
    }

    override fun parseValue(value: String): LongArray {
        return longArrayOf(NavType.LongType.parseValue(value))
    }

    override fun parseValue(value: String, previousValue: LongArray?): LongArray {
        // For example, "7" after [1, 2] gives [1, 2, 7], and with no previous value it gives [7].
        return previousValue?.plus(parseValue(value)) ?: parseValue(value)
    }

    override fun `put`(bundle: Bundle, key: String, value: LongArray?) {
        val target = BundleWriter.wrap(bundle)
        // A null value is stored by removing the key instead of writing it.
        if (value != null) BundleWriter.set(target, key, value) else BundleWriter.remove(target, key)
    }

    override fun emptyValue(): LongArray {
        return longArrayOf()
    }

    /**
     * Boxing both sides lets two nulls compare equal.
     */
    override fun equals(longArray1: LongArray?, longArray2: LongArray?) =
        longArray1?.toTypedArray().contentDeepEquals(longArray2?.toTypedArray())

    override fun serializeAsValues(value: LongArray?): List<String> =
        value?.toList()?.map { it.toString() } ?: emptyList()
}
