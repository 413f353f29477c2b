package unnamed

/** A tab of the search dashboard's results: the module (or "All") whose results it holds. */
typealias SearchCategory = SearchContent
