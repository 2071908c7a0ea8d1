/*
 * Maps RgbaColor4b colours to four-byte arrays and back, one byte per channel in red, green, blue,
 * alpha order, with no scaling.
 */
package ru.fenrador.renderer.pixel_map.codec

import ru.fenrador.math.color.rgba.RgbaColor4b

object RGBACodec : PixelCodec<RgbaColor4b> {
    override val componentsPerPixel: Int = 4
    override val bytesPerComponent: Int = 1

    override fun decode(bytes: UByteArray): RgbaColor4b {
        // Only the first four bytes are read; a shorter array throws.
        return RgbaColor4b(
            bytes[0],
            bytes[1],
            bytes[2],
            bytes[3],
        )
    }

    override fun encode(custom: RgbaColor4b): UByteArray {
        return UByteArray(bytesPerPixel).also {
            it[0] = custom.red
            it[1] = custom.green
            it[2] = custom.blue
            it[3] = custom.alpha
        }
    }
}
