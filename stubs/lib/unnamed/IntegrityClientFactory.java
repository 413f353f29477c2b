package unnamed;

import android.content.Context;

/** Stand-in for the Play Integrity client factory: hands out the refusing IntegrityClient. */
public final class IntegrityClientFactory {

    private IntegrityClientFactory() {
    }

    public static IntegrityClient create(Context context) {
        return new IntegrityClient();
    }
}
