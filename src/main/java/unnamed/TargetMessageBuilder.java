/*
 * Builder for TargetMessage that starts from its default instance; the tag argument is ignored.
 */
package unnamed;

public final class TargetMessageBuilder extends ProtoLiteBuilder implements MessageLiteOrBuilder {
    public TargetMessageBuilder(BuilderAccessTag tag) {
        super(TargetMessage.getDefaultInstance());
    }
}
