/*
 * Stores RgbColor3f colours as three consecutive four-byte floats, red, green, blue, twelve bytes
 * per pixel.
 */
package ru.fenrador.renderer.pixel_map.codec

import ru.fenrador.math.array.int8.toBytes
import ru.fenrador.math.color.rgb.RgbColor3f
import ru.fenrador.renderer.misc.fromBytesWithOffset

object RGBFloatCodec : PixelCodec<RgbColor3f> {
    override val componentsPerPixel: Int = 3
    override val bytesPerComponent: Int = 4

    override fun decode(bytes: UByteArray): RgbColor3f {
        // Offsets 0, 4 and 8 match the order encode concatenates the channels in.
        return RgbColor3f(
            Float.fromBytesWithOffset(bytes, 0),
            Float.fromBytesWithOffset(bytes, 4),
            Float.fromBytesWithOffset(bytes, 8),
        )
    }

    override fun encode(custom: RgbColor3f): UByteArray {
        return (custom.red.toBytes() + custom.green.toBytes() + custom.blue.toBytes()).asUByteArray()
    }
}
