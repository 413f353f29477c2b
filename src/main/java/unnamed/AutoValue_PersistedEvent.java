/*
 * Immutable value that pairs a numeric event id with two non-null objects and exposes them through
 * the accessors b, c and d declared by jc6. Equality and hashing use all three values, so two
 * instances with the same id, transport context and event are interchangeable as map keys.
 */
package unnamed;

public final class AutoValue_PersistedEvent extends jc6 {
  public final long eventId;
  public final gn8 transportContext;
  public final j82 event;

  public AutoValue_PersistedEvent(long eventId, gn8 transportContext, j82 event) {
    this.eventId = eventId;
    // Both object arguments are checked once here, so the accessors, equals and hashCode can
    // dereference them without null checks.
    if (transportContext == null) {
      throw new NullPointerException("Null transportContext");
    }
    this.transportContext = transportContext;
    if (event == null) {
      throw new NullPointerException("Null event");
    }
    this.event = event;
  }

  @Override
  public j82 b() {
    return event;
  }

  @Override
  public long c() {
    return eventId;
  }

  @Override
  public gn8 d() {
    return transportContext;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equal to any jc6 with matching values, not only another AutoValue_PersistedEvent.
    if (o instanceof jc6) {
      jc6 that = (jc6) o;
      return (this.eventId == that.c()) && (this.transportContext.equals(that.d())) && (this.event.equals(that.b()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit id into an int by XORing its high and low halves, the same mix
    // Long.hashCode uses.
    h$ ^= (int) ((eventId >>> 32) ^ eventId);
    h$ *= 1000003;
    h$ ^= transportContext.hashCode();
    h$ *= 1000003;
    h$ ^= event.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "PersistedEvent{id=" + eventId + ", transportContext=" + transportContext + ", event=" + event + "}";
  }
}
