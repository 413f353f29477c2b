package unnamed

import android.os.Build

/**
 * Searches for a column in the statement, first by its plain name, then by its backticked name,
 * and finally by suffix.
 *
 * @param columnName Name of the column in the [SqlStatement] to find
 * @return The index of the column, or -1 if it could not be found.
 */
internal fun SqlStatement.findColumnIndex(columnName: String): Int {
    var index = getColumnIndex(columnName)
    if (index >= 0) return index
    index = getColumnIndex("`$columnName`")
    if (index >= 0) return index
    // search for a column whose name ends with the given name, possibly backticked
    return findColumnIndexBySuffix(columnName)
}

/**
 * Searches for all columns in the statement that end with `.[columnName]`. With this we can match sub-table columns for
 * a given input. Only applied on API <= 25.
 *
 * @param columnName Name of the column to find
 * @return The index of the column, or -1 if it could not be found.
 */
internal fun SqlStatement.findColumnIndexBySuffix(columnName: String): Int {
    // Suffix matching is done only on API 25 and below; newer versions return -1 here.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
        return -1
    }
    if (columnName.isEmpty()) {
        return -1
    }
    val date = ".$columnName"
    val dateBackTick = ".$columnName`"
    val count = columnCount
    for (i in 0 until count) {
        val currentName = getColumnName(i)
        // Skips names too short to hold a prefix, a dot and the name: for "id" at least 4
        // characters, as in "a.id".
        if (currentName.length < columnName.length + 2) {
            continue
        }
        // A backticked match must also start with a backtick, as in "`t.id`"; the first match
        // wins.
        if (currentName.endsWith(date) || currentName[0] == '`' && currentName.endsWith(dateBackTick)
        ) {
            return i
        }
    }
    return -1
}
