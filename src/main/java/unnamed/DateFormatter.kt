package unnamed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateFormatter {
    /** This month and the count - 1 months before it, newest first, in the given pattern. */
    fun getPastMonths(count: Int, pattern: String): List<String> {
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        val calendar = Calendar.getInstance()
        return (0 until count).map {
            format.format(calendar.time).also { calendar.add(Calendar.MONTH, -1) }
        }
    }

    /** The date re-written from one pattern to another; text that doesn't parse comes back as it is. */
    fun format(input: String?, fromPattern: String, toPattern: String): String {
        if (input.isNullOrEmpty()) return ""
        return try {
            val date = SimpleDateFormat(fromPattern, Locale.getDefault()).parse(input) ?: return input
            SimpleDateFormat(toPattern, Locale.getDefault()).format(date)
        } catch (e: ParseException) {
            input
        }
    }
}
