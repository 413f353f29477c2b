/*
 * Declares a GIF frame decoder. getNextFrame yields Bitmap frames and getData exposes the source
 * bytes. The nested BufferProvider hands out and takes back the byte, int and Bitmap buffers.
 */
package unnamed;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface GifDecoder {
  int a();

  Bitmap getNextFrame();

  void c();

  void clear();

  int d();

  void setDefaultBitmapConfig(Bitmap.Config config);

  int f();

  void g();

  ByteBuffer getData();

  int h();

  interface BufferProvider {
    byte[] obtainByteArray(int size);

    Bitmap obtain(int width, int height, Bitmap.Config config);

    int[] obtainIntArray(int size);

    void release(Bitmap bitmap);

    void release(byte[] bytes);

    void release(int[] array);
  }
}
