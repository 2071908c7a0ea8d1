/*
 * Converts RgbaColor4s colours to and from eight-byte arrays, two bytes per 16-bit channel in red,
 * green, blue, alpha order, so decode turns encode's output back into the same colour.
 */
package ru.fenrador.renderer.pixel_map.codec

import ru.fenrador.math.color.rgba.RgbaColor4s

object H_RGBACodec : PixelCodec<RgbaColor4s> {
    override val componentsPerPixel: Int = 4
    override val bytesPerComponent: Int = 2

    // Each 16-bit component is stored as two bytes, high byte first
    override fun decode(bytes: UByteArray): RgbaColor4s {
        // Reads only bytes 0 to 7, so a shorter array throws; e.g. 0x12 and 0x34 give 0x12 × 256 +
        // 0x34 = 4660.
        return RgbaColor4s(
            (bytes[0].toUInt() * 256u + bytes[1].toUInt()).toUShort(),
            (bytes[2].toUInt() * 256u + bytes[3].toUInt()).toUShort(),
            (bytes[4].toUInt() * 256u + bytes[5].toUInt()).toUShort(),
            (bytes[6].toUInt() * 256u + bytes[7].toUInt()).toUShort(),
        )
    }

    override fun encode(custom: RgbaColor4s): UByteArray {
        return UByteArray(bytesPerPixel).also {
            // Dividing by 256 leaves the high byte and the next line's toUByte keeps only the low
            // eight bits, so 4660 is stored as 18 then 52.
            it[0] = (custom.red / 256u).toUByte()
            it[1] = (custom.red).toUByte()
            it[2] = (custom.green / 256u).toUByte()
            it[3] = (custom.green).toUByte()
            it[4] = (custom.blue / 256u).toUByte()
            it[5] = (custom.blue).toUByte()
            it[6] = (custom.alpha / 256u).toUByte()
            it[7] = (custom.alpha).toUByte()
        }
    }
}
