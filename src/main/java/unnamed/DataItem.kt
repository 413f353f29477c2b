package unnamed

/**
 * An item of DataBindingListAdapter: its viewType is the data binding layout that shows it.
 */
interface DataItem {
    val viewType: Int
}
