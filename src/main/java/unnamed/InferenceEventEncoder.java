/*
 * Declares a shared object encoder with three field descriptors, each carrying a protobuf tag
 * property: logEventKey is tag 1, eventCount tag 2 and inferenceDurationStats tag 3. encode first
 * passes the event to ValueChecks.check and then casts the second argument to
 * ObjectEncoderContext.
 */
package unnamed;

public final class InferenceEventEncoder implements ObjectEncoder {
  /**
   * Holds no per-call state, so one instance is shared by all callers.
   */
  public static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();
  public static final FieldDescriptor LOG_EVENT_KEY;
  public static final FieldDescriptor EVENT_COUNT;
  public static final FieldDescriptor INFERENCE_DURATION_STATS;

  static {
    // Each descriptor is built the same way: a builder named after the field, given one tag
    // property built by ProtobufTagBuilder.
    FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
    ProtobufTagBuilder logEventKeyTag = new ProtobufTagBuilder();
    logEventKeyTag.setTag(1);
    LOG_EVENT_KEY = logEventKeyBuilder.withProperty(logEventKeyTag.build()).build();
    FieldDescriptor.Builder eventCountBuilder = FieldDescriptor.builder("eventCount");
    ProtobufTagBuilder eventCountTag = new ProtobufTagBuilder();
    eventCountTag.setTag(2);
    EVENT_COUNT = eventCountBuilder.withProperty(eventCountTag.build()).build();
    FieldDescriptor.Builder durationStatsBuilder = FieldDescriptor.builder("inferenceDurationStats");
    ProtobufTagBuilder durationStatsTag = new ProtobufTagBuilder();
    durationStatsTag.setTag(3);
    INFERENCE_DURATION_STATS = durationStatsBuilder.withProperty(durationStatsTag.build()).build();
  }

  @Override
  public final void encode(Object infEvent, Object objectEncoderContext) {
    ValueChecks.check(infEvent);
    ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
    throw null;
  }
}
