/*
 * Holds an RGBA image with 16-bit unsigned channels, stored through H_RGBACodec in a byte array.
 * It does not override convertColor, and adds multiplyByAlpha to premultiply colour in place.
 */
package ru.fenrador.renderer.pixel_map

import ru.fenrador.math.array.uint8.UByteArray3D
import ru.fenrador.math.axis_aligned.int32.Dimension2i
import ru.fenrador.math.color.rgba.RgbaColor4s
import ru.fenrador.renderer.pixel_map.codec.H_RGBACodec

/**
 * Short packed [0..65535] pixel map
 */
class Rgba16PixelMap(
    byteArray: UByteArray3D,
    override val name: String = "",
) : DirectAccessPixelMap<RgbaColor4s, H_RGBACodec>(byteArray, H_RGBACodec) {

    /**
     * Allocates width × height pixels of H_RGBACodec.bytesPerPixel bytes each.
     */
    constructor(width: Int, height: Int, name: String = "") : this(
        UByteArray3D(
            width,
            height,
            H_RGBACodec.bytesPerPixel
        ), name
    )

    constructor(dimension: Dimension2i, name: String = "") : this(dimension.width, dimension.height, name)

    /**
     * Scales each pixel's red, green and blue by alpha / 65535 and keeps alpha. Results truncate,
     * so red 65535 with alpha 32768 becomes 32768. A second call scales the colours again.
     */
    fun multiplyByAlpha() {
        (0 until width).forEach { x ->
            (0 until height).forEach { y ->
                val color = this[x, y]
                val newRed = (color.red * color.alpha / UShort.MAX_VALUE).toUShort()
                val newGreen = (color.green * color.alpha / UShort.MAX_VALUE).toUShort()
                val newBlue = (color.blue * color.alpha / UShort.MAX_VALUE).toUShort()
                this[x, y] = RgbaColor4s(newRed, newGreen, newBlue, color.alpha)
            }
        }
    }
}
