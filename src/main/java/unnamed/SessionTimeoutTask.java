/*
 * Runnable that passes the stored long to x().l.b on the service's field a, then logs it with the
 * message "Session timeout duration set".
 */
package unnamed;

import java.util.Objects;

public final class SessionTimeoutTask implements Runnable {

    /**
     * Holds the constructor's timeout argument; the service sits in timeoutMillis.
     */
    public final long serviceHolder;

    public final MeasurementService timeoutMillis;

    public SessionTimeoutTask(MeasurementService service, long timeout) {
        this.serviceHolder = timeout;
        this.timeoutMillis = Objects.requireNonNull(service);
    }

    @Override
    public final void run() {
        xgb measurement = this.timeoutMillis.a;
        measurement.x().l.b(this.serviceHolder);
        measurement.a().v().b("Session timeout duration set", this.serviceHolder);
    }
}
