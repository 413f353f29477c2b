/*
 * Constructor ignores its config and passes ProtoOption's default instance to the superclass.
 */
package unnamed;

public final class DelegatingTask extends AbstractTask implements MessageSource {
    public DelegatingTask(TaskConfig config) {
        super(ProtoOption.getDefaultInstance());
    }
}
