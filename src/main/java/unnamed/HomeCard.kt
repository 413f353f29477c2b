package unnamed

/** What a home screen card shows of a post and what opens it. */
interface HomeCard {
    val moduleId: Int
    val broadcastId: Int
    val title: String
    val by: String
    val type: String
    val unixTimestamp: String
}
