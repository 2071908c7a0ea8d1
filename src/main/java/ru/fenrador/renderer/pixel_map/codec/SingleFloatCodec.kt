/*
 * Treats a pixel as one Float held in four bytes.
 */
package ru.fenrador.renderer.pixel_map.codec

import ru.fenrador.math.array.int8.fromBytes
import ru.fenrador.math.array.int8.toBytes

object SingleFloatCodec : PixelCodec<Float> {
    override val componentsPerPixel: Int = 1
    override val bytesPerComponent: Int = 4

    override fun decode(bytes: UByteArray): Float {
        // The whole array, viewed as signed bytes, goes to Float.fromBytes, with no offset or
        // length check here.
        return Float.fromBytes(bytes.asByteArray())
    }

    override fun encode(custom: Float): UByteArray {
        return custom.toBytes().asUByteArray()
    }
}
