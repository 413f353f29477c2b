/*
 * A protobuf-lite message class with no fields of its own. Its single default instance is created
 * and registered with ProtoLiteMessage when the class initializes. dynamicMethod is the one
 * dispatch point the runtime calls for instance creation, building and message info.
 */
package unnamed;

public final class ProtoMessage extends ProtoLiteMessage implements MessageLiteOrBuilder {
    private int bitField;
    /**
     * -1 is the conventional "not yet computed" marker for memoized initialization.
     */
    private int memoizedInit = -1;

    private final static ProtoMessage DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ProtoMessage();
        ProtoLiteMessage.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // The switch works on methodToInvoke - 1. So 1 returns byte 1, 2 returns null, 3 builds
        // message info from the default instance, 4 creates a new message, 5 a new builder, and 6
        // the default instance. Any other value, including 0, returns null.
        switch(methodToInvoke - 1) {
            default:
                return null;
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"", ""};
                return ProtoLiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
