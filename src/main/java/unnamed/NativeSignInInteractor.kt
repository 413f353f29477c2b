/*
 * Keeps an HTTP client, a native-auth request provider, a response handler and a log tag taken
 * from its class name.
 */
package unnamed

import com.microsoft.identity.common.java.net.UrlConnectionHttpClient

class NativeSignInInteractor(
    private val httpClient: UrlConnectionHttpClient,
    private val nativeAuthRequestProvider: NativeAuthRequestProvider,
    private val nativeAuthResponseHandler: NativeAuthResponseHandler) {
    private val TAG = NativeSignInInteractor::class.java.simpleName
}
