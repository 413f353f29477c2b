/*
 * Holds stateless helpers. One checks for internet capability through ConnectivityManager. One
 * checks for su binaries or a Superuser app at fixed paths. One parses an HTTP error body into a
 * status-code and message pair, which the repository's remote fetch turns into an Error.
 */
package unnamed

import unnamed.JsonObject2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import okhttp3.ResponseBody
import java.io.File

object NetworkUtils {
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network: Network? = connectivityManager.activeNetwork
        val networkCapabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(network)
        // With no active network, the capabilities are null and the result is false.
        val isConnected=networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        return isConnected ?: false
    }

    private val SU_PATHS = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
        "/su/bin/su", "/system/app/Superuser.apk"
    )

    /** The second half of the rooted-device check: true when an su binary or Superuser app is on the device. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = SU_PATHS.any { File(it).exists() }

    fun parseErrorBody(errorBody: ResponseBody?): Pair<String, String>? {
        if (errorBody == null) return null
        // Any exception while reading or parsing the body yields null, so callers fall back to
        // their generic error.
        return try {
            // OkHttp's string() consumes the body, so it can only be read this once.
            val rawError = errorBody.string()
            val jsonError = JsonObject2(rawError)
            val statusCode = jsonError.optString("status_code", "")
            val message = jsonError.optString("message", "")
            statusCode to message
        } catch (e: Exception) {
            null
        }
    }

}
