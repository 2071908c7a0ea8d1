/*
 * Holds an RGB image as float triples packed into a byte array, with RGBFloatCodec turning each
 * pixel's bytes into RgbColor3f and back.
 */
package ru.fenrador.renderer.pixel_map

import ru.fenrador.math.array.uint8.UByteArray3D
import ru.fenrador.math.axis_aligned.int32.Dimension2i
import ru.fenrador.math.color.Color
import ru.fenrador.math.color.rgb.RgbColor3f
import ru.fenrador.renderer.pixel_map.codec.RGBFloatCodec

/**
 * Float packed pixel map
 */
class Rgb32PixelMap(
    byteArray: UByteArray3D,
    override val name: String = "",
) : DirectAccessPixelMap<RgbColor3f, RGBFloatCodec>(byteArray, RGBFloatCodec), ColorMap<RgbColor3f> {

    /**
     * Any Color is taken to its RGB form first, then to the float triple this map stores.
     */
    override fun convertColor(color: Color): RgbColor3f {
        return color.toRGB().toColor3f()
    }

    /**
     * Allocates width × height pixels of RGBFloatCodec.bytesPerPixel bytes each.
     */
    constructor(width: Int, height: Int, name: String = "") : this(
        UByteArray3D(
            width,
            height,
            RGBFloatCodec.bytesPerPixel
        ), name
    )

    constructor(dimension: Dimension2i, name: String = "") : this(dimension.width, dimension.height, name)
}
