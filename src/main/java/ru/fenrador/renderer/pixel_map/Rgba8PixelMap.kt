/*
 * Holds an RGBA image with one unsigned byte per channel, stored through RGBACodec in a byte
 * array. It converts any Color into RgbaColor4b and can premultiply colour by alpha in place.
 */
package ru.fenrador.renderer.pixel_map

import ru.fenrador.math.array.uint8.UByteArray3D
import ru.fenrador.math.axis_aligned.int32.Dimension2i
import ru.fenrador.math.color.Color
import ru.fenrador.math.color.rgba.RgbaColor4b
import ru.fenrador.renderer.pixel_map.codec.RGBACodec

/**
 * Byte packed [0..255] pixel map
 */
class Rgba8PixelMap(
    byteArray: UByteArray3D,
    override val name: String = "",
) : DirectAccessPixelMap<RgbaColor4b, RGBACodec>(byteArray, RGBACodec), ColorMap<RgbaColor4b> {

    override fun convertColor(color: Color): RgbaColor4b {
        return color.toRGBA().toColor4b()
    }

    /**
     * Allocates width × height pixels of RGBACodec.bytesPerPixel bytes each.
     */
    constructor(width: Int, height: Int, name: String = "") : this(
        UByteArray3D(
            width,
            height,
            RGBACodec.bytesPerPixel
        ), name
    )

    constructor(dimension: Dimension2i, name: String = "") : this(dimension.width, dimension.height, name)

    /**
     * Walks every pixel column by column and writes each back once, with red, green and blue
     * scaled by alpha / 255 and alpha unchanged.
     */
    fun multiplyByAlpha() {
        (0 until width).forEach { x ->
            (0 until height).forEach { y ->
                val color = get(x, y)
                // Integer division truncates: red 200 with alpha 128 gives 25600 / 255 = 100, and
                // a second call would give 50.
                val newRed = (color.red * color.alpha / UByte.MAX_VALUE).toUByte()
                val newGreen = (color.green * color.alpha / UByte.MAX_VALUE).toUByte()
                val newBlue = (color.blue * color.alpha / UByte.MAX_VALUE).toUByte()
                set(x, y, RgbaColor4b(newRed, newGreen, newBlue, color.alpha))
            }
        }
    }
}
