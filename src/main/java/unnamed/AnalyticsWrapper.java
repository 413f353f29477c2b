/*
 * Adapts a MeasurementRuntime to the AbstractAnalytics interface, mostly by forwarding each call
 * to the measurement service fetched once in the constructor. Timed events go to the runtime's
 * timed-event tracker, stamped with the runtime clock's time at the moment of the call.
 * getTimestamp asks the runtime's timestamp provider rather than the service. getMaxUserProperties
 * hands the origin to the service's checkOrigin and then returns a fixed limit.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class AnalyticsWrapper extends AbstractAnalytics {
    public final MeasurementRuntime measurement;
    public final MeasurementService manager;

    public AnalyticsWrapper(MeasurementRuntime measurement) {
        super(null);
        // Rejects a null runtime here, before the next lines dereference it.
        Checks.checkNotNull(measurement);
        this.measurement = measurement;
        // The service reference is cached for every forwarding method except logEventInternal,
        // which fetches it from the runtime again on each call.
        this.manager = measurement.getMeasurementService();
    }

    @Override
    public final String getAppInstanceId() {
        return this.manager.getAppInstanceId();
    }

    @Override
    public final String getGmpAppId() {
        return this.manager.getGmpAppId();
    }

    @Override
    public final String getCurrentScreenName() {
        return this.manager.getCurrentScreenName();
    }

    @Override
    public final String getCurrentScreenClass() {
        return this.manager.getCurrentScreenClass();
    }

    @Override
    public final void logEvent(String origin, String event, Bundle params) {
        this.manager.logEvent(origin, event, params);
    }

    @Override
    public final long getTimestamp() {
        return this.measurement.getTimestampProvider().nextTimestamp();
    }

    @Override
    public final void setConditionalUserProperty(Bundle conditionalUserProperty) {
        this.manager.setConditionalUserProperty(conditionalUserProperty);
    }

    @Override
    public final void startTimedEvent(String event) {
        MeasurementRuntime runtime = this.measurement;
        // The begin time is read from the runtime clock when the call is made, not supplied by the
        // caller; endTimedEvent does the same for the end time.
        runtime.getTimedEventTracker().beginEvent(event, runtime.getClock().now());
    }

    @Override
    public final void endTimedEvent(String event) {
        MeasurementRuntime runtime = this.measurement;
        runtime.getTimedEventTracker().endEvent(event, runtime.getClock().now());
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        this.manager.checkOrigin(origin);
        // The limit is the constant 25 for every origin that checkOrigin lets through.
        return 25;
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        return this.manager.getUserProperties(origin, name, includeInternal);
    }

    @Override
    public final void logEventInternal(String origin, String name, Bundle params) {
        this.measurement.getMeasurementService().logEventInternal(origin, name, params);
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2) {
        return this.manager.getConditionalUserProperties(str, str2);
    }
}
