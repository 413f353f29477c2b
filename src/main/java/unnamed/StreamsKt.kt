package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

/** Returns a sink that writes to this file. */
internal fun File.fileSink(
    append: kotlin.Boolean = false
): Sink = FileOutputStream(this, append).asSink()

/** Returns a sink that writes to this stream. */
internal fun OutputStream.asSink(): Sink = OutputStreamSink(this, Timeout())

/** Returns a sink that writes to [socket]. */
internal fun Socket.asSink(): Sink {
    // The same timeout is given to the stream sink and is also used to wrap it. Callers receive
    // the wrapped sink, not the raw stream sink.
    val timeout = SocketAsyncTimeout(this)
    val sink = OutputStreamSink(getOutputStream(), timeout)
    return timeout.sink(sink)
}

/** Returns a source that reads from this file. */
internal fun File.fileSource(): Source =
    InputStreamSource(FileInputStream(this), Timeout.NONE)

/** Returns a source that reads from this stream. */
internal fun InputStream.asSource(): Source = InputStreamSource(this, Timeout())

/** Returns a source that reads from [socket]. */
internal fun Socket.asSource(): Source {
    // Mirrors Socket.asSink. The returned source is wrapped by the socket timeout.
    val timeout = SocketAsyncTimeout(this)
    val source = InputStreamSource(getInputStream(), timeout)
    return timeout.source(source)
}
