/*
 * Maps RgbColor3b colours to three-byte arrays and back, one byte per channel in red, green, blue
 * order.
 */
package ru.fenrador.renderer.pixel_map.codec

import ru.fenrador.math.color.rgb.RgbColor3b

object RGBCodec : PixelCodec<RgbColor3b> {
    override val componentsPerPixel: Int = 3
    override val bytesPerComponent: Int = 1

    override fun decode(bytes: UByteArray): RgbColor3b {
        // Bytes beyond index 2 are ignored; fewer than three throw.
        return RgbColor3b(
            bytes[0],
            bytes[1],
            bytes[2],
        )
    }

    override fun encode(custom: RgbColor3b): UByteArray {
        return UByteArray(bytesPerPixel).also {
            it[0] = custom.red
            it[1] = custom.green
            it[2] = custom.blue
        }
    }
}
