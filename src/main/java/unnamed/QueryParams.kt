/*
 * A closed set of query shapes; each subclass sets only its own base fields and leaves the rest
 * null.
 */
package unnamed

sealed class QueryParams(
  val payload: Any? = null,
  val items: List<*>? = null,
  val title: String? = null,
  val subtitle: String? = null
) {
  class EmptyQuery : QueryParams()

  class StringPairQuery(
    title: String? = "",
    subtitle: String? = ""
  ) : QueryParams(title = title, subtitle = subtitle)

  class ItemsQuery(
    items: List<*>?
  ): QueryParams(items = items)
}
