/*
 * Handler bound to the given Looper that passes every message it receives, with its target, to the
 * static MessageProcessor.processMessage.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

public final class MessageHandler extends Handler {

    public final MessageProcessor target;

    @Override
    public final void handleMessage(Message msg) {
        MessageProcessor.processMessage(target, msg);
    }

    public MessageHandler(MessageProcessor target, Looper looper) {
        super(looper);
        this.target = target;
    }
}
