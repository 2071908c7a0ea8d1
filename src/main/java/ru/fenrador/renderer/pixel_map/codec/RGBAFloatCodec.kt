/*
 * Stores RgbaColor4f colours as four consecutive four-byte floats, red through alpha, sixteen
 * bytes per pixel.
 */
package ru.fenrador.renderer.pixel_map.codec

import ru.fenrador.math.array.int8.toBytes
import ru.fenrador.math.color.rgba.RgbaColor4f
import ru.fenrador.renderer.misc.fromBytesWithOffset

object RGBAFloatCodec : PixelCodec<RgbaColor4f> {
    override val componentsPerPixel: Int = 4
    override val bytesPerComponent: Int = 4

    override fun decode(bytes: UByteArray): RgbaColor4f {
        // Offsets 0, 4, 8 and 12 step by bytesPerComponent and follow the channel order encode
        // concatenates.
        return RgbaColor4f(
            Float.fromBytesWithOffset(bytes, 0),
            Float.fromBytesWithOffset(bytes, 4),
            Float.fromBytesWithOffset(bytes, 8),
            Float.fromBytesWithOffset(bytes, 12),
        )
    }

    override fun encode(custom: RgbaColor4f): UByteArray {
        // Each channel's position comes from concatenation order, so decode's offsets line up only
        // while toBytes yields four bytes per float.
        return (custom.red.toBytes() + custom.green.toBytes() + custom.blue.toBytes() + custom.alpha.toBytes()).asUByteArray()
    }
}
