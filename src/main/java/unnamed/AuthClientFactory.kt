/*
 * Builds the bundle of authentication components from one auth configuration. createClient makes a
 * native sign-in interactor and device-code, client-credentials and refresh-token strategies. Each
 * component gets the default URL-connection HTTP client, its own EndpointUrls built from
 * authConfig and its own HttpResponseHandler. All of these are returned in one AuthStrategyResult
 * together with the unchanged config and strategy parameters.
 */
package unnamed

import com.microsoft.identity.common.java.exception.ClientException
import com.microsoft.identity.common.java.net.UrlConnectionHttpClient
import com.microsoft.identity.common.java.providers.oauth2.OAuth2StrategyParameters

/**
 * The class has no members of its own, so it is used only through its companion as
 * AuthClientFactory.createClient.
 */
abstract class AuthClientFactory {

    /**
     * Every call builds new interactor, strategy, EndpointUrls and handler objects, so nothing is
     * shared between two results.
     */
    companion object {
        /**
         * Creates an AuthStrategyResult
         *
         * @param authConfig The auth configuration
         * @param strategyParameters The strategy parameters
         * @return The AuthStrategyResult containing all required components
         * @throws ClientException if client creation fails
         */
        @Throws(ClientException::class)
        fun createClient(
            authConfig: AuthConfig,
            strategyParameters: OAuth2StrategyParameters
        ): AuthStrategyResult {
            // Create HTTP client
            val httpClient = UrlConnectionHttpClient.getDefaultInstance()

            // Create NativeSignInInteractor
            val nativeSignInInteractor = NativeSignInInteractor(
                httpClient,
                EndpointUrls(authConfig),
                HttpResponseHandler()
            )

            // Create DeviceCodeStrategy
            val deviceCodeStrategy = DeviceCodeStrategy(
                UrlConnectionHttpClient.getDefaultInstance(),
                EndpointUrls(authConfig),
                HttpResponseHandler()
            )

            // Create ClientCredentialsStrategy
            val clientCredentialsStrategy = ClientCredentialsStrategy(
                UrlConnectionHttpClient.getDefaultInstance(),
                EndpointUrls(authConfig),
                HttpResponseHandler()
            )

            // Create RefreshTokenStrategy
            val refreshTokenStrategy = RefreshTokenStrategy(
                UrlConnectionHttpClient.getDefaultInstance(),
                EndpointUrls(authConfig),
                HttpResponseHandler()
            )

            // Return complete result
            return AuthStrategyResult(
                strategyParameters = strategyParameters,
                authConfig = authConfig,
                nativeSignInInteractor = nativeSignInInteractor,
                deviceCodeStrategy = deviceCodeStrategy,
                clientCredentialsStrategy = clientCredentialsStrategy,
                refreshTokenStrategy = refreshTokenStrategy
            )
        }
    }


}
