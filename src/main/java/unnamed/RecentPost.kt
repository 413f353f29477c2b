package unnamed

import org.json.JSONArray

/**
 * One module of the home screen's "recent" answer: its title, client and identifier names, id and
 * latest posts. The home module rows read it by module id (name), by kind (type) and by posts
 * (items).
 */
data class RecentPost(
    val title: String,
    val moduleClientName: String,
    val moduleId: Int,
    val moduleIdentifierName: String,
    val posts: JSONArray?
) {
    /** The module's id, which a row titles itself by and opens. */
    val name: Int get() = moduleId

    /** The module kind that picks a row's item list: "announcement", "discussionforum", ... */
    val type: String get() = moduleIdentifierName.lowercase()

    val items: JsonArrayWrapper get() = JsonArrayWrapper(posts?.toString() ?: "[]")
}
