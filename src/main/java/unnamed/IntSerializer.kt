/*
 * Serializes Int values under the descriptor name kotlin.Int, passing each straight through the
 * encoder and decoder.
 */
package unnamed

public object IntSerializer : t74<Int> {
    override val descriptor: sk7 = lk6("kotlin.Int", jk6.f)

    override fun b(encoder: w52, value: Int): Unit = encoder.A(value)
    override fun a(decoder: gi1): Int = decoder.g()
}
