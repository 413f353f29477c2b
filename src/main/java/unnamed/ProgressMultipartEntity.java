/*
 * Wraps the stream given to writeTo in a counting filter, so every byte the parent MultipartEntity
 * writes passes through it. After each write, the running total goes to the listener's onProgress
 * and then to transferred, with the same value. The count starts from zero on each writeTo call.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

/** A multipart body that reports the bytes written so far while it is sent. */
public class ProgressMultipartEntity extends MultipartEntity {

    /** Callers implement one of the two forms; both are called. */
    public interface ProgressListener {
        default void onProgress(long bytes) {
        }

        default void transferred(long bytes) {
        }
    }

    private final ProgressListener listener;

    public ProgressMultipartEntity(HttpMultipartMode mode, String boundary, Charset charset, ProgressListener listener) {
        super(mode, boundary, charset);
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // The array form is overridden to write each chunk in one call and report once per chunk;
        // FilterOutputStream's default would route it through write(int) byte by byte.
        super.writeTo(new FilterOutputStream(out) {
            private long written;

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
                // The totals are cumulative: chunks of 4096 and then 1000 bytes report 4096 and
                // then 5096.
                report(written += len);
            }

            @Override
            public void write(int b) throws IOException {
                out.write(b);
                report(++written);
            }
        });
    }

    private void report(long bytes) {
        // A null listener only turns reporting off; the body is still written in full.
        if (listener != null) {
            listener.onProgress(bytes);
            listener.transferred(bytes);
        }
    }
}
