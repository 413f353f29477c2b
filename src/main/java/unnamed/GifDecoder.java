package unnamed;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface GifDecoder {
  int a();

  Bitmap getNextFrame();

  void c();

  void clear();

  int d();

  void e(Bitmap.Config config);

  int f();

  void g();

  ByteBuffer getData();

  int h();

  /**
   * For each of byte arrays, int arrays and Bitmaps, one method takes a size and another takes an
   * instance.
   */
  interface BufferProvider {
    byte[] a(int size);

    Bitmap b(int width, int height, Bitmap.Config config);

    int[] c(int size);

    void d(Bitmap bitmap);

    void e(byte[] bytes);

    void f(int[] array);
  }
}
