package unnamed;

/** Stand-in for the Play Integrity token request: the nonce that the app asks a token for. */
public final class IntegrityRequest {

    private final String nonce;

    private IntegrityRequest(String nonce) {
        this.nonce = nonce;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "IntegrityRequest{nonce=" + nonce + "}";
    }

    public static final class Builder {
        private String nonce;

        public Builder setNonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public IntegrityRequest build() {
            return new IntegrityRequest(nonce);
        }
    }
}
