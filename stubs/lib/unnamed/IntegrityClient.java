package unnamed;

/**
 * Stand-in for the Play Integrity client (Google's integrity service can't be had here). The check
 * stays in force: every request is refused with an IntegrityRequestException, and no token is ever
 * handed out.
 */
public class IntegrityClient {

    /** Receives the token response or the failure. */
    public interface Listener {
        void on(Object value);
    }

    /** A request's outcome: here always a failure, handed to onFailure listeners. */
    public static final class Pending {
        private final Exception failure;

        Pending(Exception failure) {
            this.failure = failure;
        }

        public Pending onSuccess(Listener listener) {
            return this;
        }

        public Pending onFailure(Listener listener) {
            listener.on(failure);
            return this;
        }
    }

    public Pending requestIntegrityToken(IntegrityRequest request) {
        return new Pending(new IntegrityRequestException(IntegrityRequestException.API_NOT_AVAILABLE,
                "Integrity API not available"));
    }
}
