package unnamed;

/** Stand-in for the Play Integrity token response; the refusing client never makes one. */
public final class IntegrityResult {

    private final String token;

    public IntegrityResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
