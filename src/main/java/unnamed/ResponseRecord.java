/*
 * Immutable record of one response: its name, string extras, payload, source and timing fields. It
 * converts to a RecordRequest and to a Bundle-based BundleRecord for passing on.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class ResponseRecord {
    public final long timestamp;
    public final RequestSource source;
    public final String name;
    public final Map extras;
    public final Payload payload;
    public final long startTime;
    public final long endTime;
    public final long expiry;
    public final int status;

    /**
     * The trailing byte array is accepted but not stored.
     */
    public ResponseRecord(long timestamp, RequestSource source, String name, Map extras, Payload payload, long startTime, long endTime, long expiry, int status, byte[] unused) {
        /*Set the fields*/
        this.timestamp = timestamp;
        this.source = source;
        this.name = name;
        this.extras = extras;
        this.payload = payload;
        this.startTime = startTime;
        this.endTime = endTime;
        this.expiry = expiry;
        this.status = status;
    }

    public RecordRequest toRequest() {
        // Carries only the name, extras and payload; all timing and status fields are dropped.
        return new RecordRequest(name, extras, payload, null);
    }

    public BundleRecord toBundleRecord() {
        Bundle bundle = new Bundle();
        // Assumes every key and value in extras is a String; any other type throws
        // ClassCastException here. A null extras map throws NullPointerException.
        for (Map.Entry<String, String> entry : ((Set<Map.Entry<String, String>>) extras.entrySet())) bundle.putString(entry.getKey(), entry.getValue());

        // Uses the source's key and endTime. startTime, expiry and status are not carried over.
        return new BundleRecord(timestamp, source.getKey(), name, bundle, payload.getData(), endTime, "");
    }

    public long getTimestamp() {
        return timestamp;
    }

    public RequestSource getSource() {
        return source;
    }

    public String getName() {
        return name;
    }

    public Payload getPayload() {
        return payload;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getExpiry() {
        return expiry;
    }

    public int getStatus() {
        return status;
    }
}
