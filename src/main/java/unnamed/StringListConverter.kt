package unnamed

import com.google.gson.Gson

/** The course tables' list converter: a list of strings kept in one text column, as JSON. */
object StringListConverter {
    fun listToString(list: List<String>?): String? = list?.let { Gson().toJson(it) }
}
