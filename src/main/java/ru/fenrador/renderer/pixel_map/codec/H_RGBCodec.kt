/*
 * Converts RgbColor3s colours to and from six-byte arrays, each 16-bit channel split into a high
 * and a low byte, in red, green, blue order.
 */
package ru.fenrador.renderer.pixel_map.codec

import ru.fenrador.math.color.rgb.RgbColor3s

object H_RGBCodec : PixelCodec<RgbColor3s> {
    override val componentsPerPixel: Int = 3
    override val bytesPerComponent: Int = 2

    // Each 16-bit component is stored as two bytes, high byte first
    override fun decode(bytes: UByteArray): RgbColor3s {
        // Reads only bytes 0 to 5; extra bytes are ignored and fewer throw an index error.
        return RgbColor3s(
            (bytes[0].toUInt() * 256u + bytes[1].toUInt()).toUShort(),
            (bytes[2].toUInt() * 256u + bytes[3].toUInt()).toUShort(),
            (bytes[4].toUInt() * 256u + bytes[5].toUInt()).toUShort(),
        )
    }

    override fun encode(custom: RgbColor3s): UByteArray {
        return UByteArray(bytesPerPixel).also {
            // For 65535 both bytes come out as 255.
            it[0] = (custom.red / 256u).toUByte()
            it[1] = (custom.red).toUByte()
            it[2] = (custom.green / 256u).toUByte()
            it[3] = (custom.green).toUByte()
            it[4] = (custom.blue / 256u).toUByte()
            it[5] = (custom.blue).toUByte()
        }
    }
}
