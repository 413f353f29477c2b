/*
 * Turns every sign-up, sign-in, reset-password and JIT endpoint from an AuthConfig into a string
 * once, when the object is built. Callers read these fixed strings and do not query the config
 * themselves.
 */
package unnamed

/**
 * The constructor is internal, so only code in the same module can create an instance.
 */
class EndpointUrls internal constructor(private val config: AuthConfig) {
    private val tag = EndpointUrls::class.java.simpleName

    /**
     * Each URL is read from config in a property initializer, so it is computed exactly once. A
     * later change in what config returns does not reach an existing instance.
     */
    val signUpStartUrl: String = config.getSignUpStartEndpoint().toString()
    val signUpChallengeUrl: String = config.getSignUpChallengeEndpoint().toString()
    val signUpContinueUrl: String = config.getSignUpContinueEndpoint().toString()

    val signInInitiateUrl: String = config.getSignInInitiateEndpoint().toString()
    val signInIntrospectUrl: String = config.getSignInIntrospectEndpoint().toString()
    val signInChallengeUrl: String = config.getSignInChallengeEndpoint().toString()
    val signInTokenUrl: String = config.getSignInTokenEndpoint().toString()

    val resetPasswordStartUrl: String = config.getResetPasswordStartEndpoint().toString()
    val resetPasswordChallengeUrl: String = config.getResetPasswordChallengeEndpoint().toString()
    val resetPasswordContinueUrl: String = config.getResetPasswordContinueEndpoint().toString()
    val resetPasswordSubmitUrl: String = config.getResetPasswordSubmitEndpoint().toString()
    val resetPasswordPollUrl: String = config.getResetPasswordPollCompletionEndpoint().toString()

    val jitIntrospectUrl: String = config.getJITIntrospectEndpoint().toString()
    val jitChallengeUrl: String = config.getJITChallengeEndpoint().toString()
    val jitContinueUrl: String = config.getJITContinueEndpoint().toString()
}
