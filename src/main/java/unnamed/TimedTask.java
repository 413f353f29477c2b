/*
 * Abstract task whose result is awaited with a timeout and whose outcome reaches a Status callback
 * or a listener.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public abstract class TimedTask {

  public interface StatusCallback {
    void onStatus(Status status);
  }

  public abstract Task2 awaitResult(long timeout, TimeUnit units);

  public abstract void setStatusCallback(StatusCallback statusCallback);

  public abstract void setListener(TaskListener taskListener);
}
