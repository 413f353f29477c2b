package unnamed

/**
 * What a repository's flow emits: Loading before a request, Success with its data, or Error with
 * the message (and the server's status code when it sent one).
 */
sealed class Resource(val message: String? = null) {
    class Loading : Resource()
    class Success(val data: Any?) : Resource()
    class Error(message: String?, val errorCode: String? = null) : Resource(message)
}
