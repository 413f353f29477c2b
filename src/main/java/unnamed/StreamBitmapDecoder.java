/*
 * Decodes an InputStream into a bitmap resource by passing it to downsampler.f. The source is
 * first wrapped in a RecyclableStream backed by the byte array pool, unless it already is one. An
 * ExceptionCatcher is placed around that stream, and StreamCallbacks checks its getException
 * result once decoding completes. A recorded IOException is then thrown instead of returning the
 * bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.InputStream;

public class StreamBitmapDecoder implements ResourceDecoder {

  public final Downsampler downsampler;
  public final ArrayPool byteArrayPool;

  @Override
  public boolean handles(Object source, EncodeOptions options) {
    // The source is cast to InputStream, so any other source type throws ClassCastException;
    // decode makes the same cast.
    return canDecodeStream((InputStream) source, options);
  }

  @Override
  public Resource decode(Object source, int width, int height, EncodeOptions options)
      throws IOException {
    return decodeStream((InputStream) source, width, height, options);
  }

  public StreamBitmapDecoder(Downsampler downsampler, ArrayPool byteArrayPool) {
    this.downsampler = downsampler;
    this.byteArrayPool = byteArrayPool;
  }

  public Resource decodeStream(InputStream source, int width, int height, EncodeOptions options)
      throws IOException {
    final RecyclableStream bufferedStream;
    boolean ownsBufferedStream = false;
    // A stream that is already a RecyclableStream is reused and left for its owner to release.
    // Only a wrapper created here is released in the finally block.
    if (source instanceof RecyclableStream) {
      bufferedStream = (RecyclableStream) source;
    } else {
      ownsBufferedStream = true;
      bufferedStream = new RecyclableStream(source, byteArrayPool);
    }

    ExceptionCatcher exceptionCatcher = ExceptionCatcher.obtain(bufferedStream);
    BufferStream invalidatingStream = new BufferStream(exceptionCatcher);
    StreamCallbacks fixBitmapToReuse = new StreamCallbacks(bufferedStream, exceptionCatcher);
    try {
      return downsampler.f(invalidatingStream, width, height, options, fixBitmapToReuse);
    } finally {
      // Releasing in finally frees the catcher and any owned wrapper even when downsampler.f
      // throws.
      exceptionCatcher.release();
      if (ownsBufferedStream) {
        bufferedStream.release();
      }
    }
  }

  public boolean canDecodeStream(InputStream source, EncodeOptions options) {
    return downsampler.p(source);
  }

  public static class StreamCallbacks implements Downsampler.DecodeCallbacks {

    public final RecyclableStream stream;
    public final ExceptionCatcher exceptionTracker;

    public StreamCallbacks(RecyclableStream stream, ExceptionCatcher exceptionTracker) {
      this.stream = stream;
      this.exceptionTracker = exceptionTracker;
    }

    @Override
    public void onObtainBounds() {
      // Called through the DecodeCallbacks interface; it only calls fixMarkLimit on the shared
      // stream.
      stream.fixMarkLimit();
    }

    @Override
    public void onDecodeComplete(
        BitmapPool bitmapPool, Bitmap downsampled)
        throws IOException {
      // A recorded stream error wins over a decoded bitmap: the bitmap is given to bitmapPool.c
      // and the error is rethrown, so decodeStream fails instead of returning.
      IOException e = exceptionTracker.getException();
      if (e != null) {
        if (downsampled != null) {
          bitmapPool.c(downsampled);
        }
        throw e;
      }
    }
  }
}
