/*
 * Holds an RGB image with one unsigned byte per channel, with RGBCodec encoding and decoding each
 * pixel in the shared byte array.
 */
package ru.fenrador.renderer.pixel_map

import ru.fenrador.math.array.uint8.UByteArray3D
import ru.fenrador.math.axis_aligned.int32.Dimension2i
import ru.fenrador.math.color.Color
import ru.fenrador.math.color.rgb.RgbColor3b
import ru.fenrador.renderer.pixel_map.codec.RGBCodec

/**
 * Byte packed [0..255] pixel map
 */
class Rgb8PixelMap(
    byteArray: UByteArray3D,
    override val name: String = "",
) : DirectAccessPixelMap<RgbColor3b, RGBCodec>(byteArray, RGBCodec), ColorMap<RgbColor3b> {

    /**
     * The buffer is width × height × RGBCodec.bytesPerPixel bytes; the Dimension2i form just
     * passes its width and height here.
     */
    constructor(width: Int, height: Int, name: String = "") : this(UByteArray3D(width, height, RGBCodec.bytesPerPixel), name)
    constructor(dimension: Dimension2i, name: String = "") : this(dimension.width, dimension.height, name)

    /**
     * Goes through RGB to reach the byte triple stored here.
     */
    override fun convertColor(color: Color): RgbColor3b {
        return color.toRGB().toColor3b()
    }
}
