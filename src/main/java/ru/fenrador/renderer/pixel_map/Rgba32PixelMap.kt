/*
 * Holds an RGBA image as float quadruples packed into a byte array, with RGBAFloatCodec converting
 * each pixel between bytes and RgbaColor4f.
 */
package ru.fenrador.renderer.pixel_map

import ru.fenrador.math.array.uint8.UByteArray3D
import ru.fenrador.math.axis_aligned.int32.Dimension2i
import ru.fenrador.math.color.Color
import ru.fenrador.math.color.rgba.RgbaColor4f
import ru.fenrador.renderer.pixel_map.codec.RGBAFloatCodec

/**
 * Float packed pixel map
 */
class Rgba32PixelMap(
    byteArray: UByteArray3D,
    override val name: String = "",
) : DirectAccessPixelMap<RgbaColor4f, RGBAFloatCodec>(byteArray, RGBAFloatCodec), ColorMap<RgbaColor4f> {

    /**
     * Any Color passes through its RGBA form before becoming the stored float quadruple.
     */
    override fun convertColor(color: Color): RgbaColor4f {
        return color.toRGBA().toColor4f()
    }

    /**
     * The buffer holds width × height × RGBAFloatCodec.bytesPerPixel bytes.
     */
    constructor(width: Int, height: Int, name: String = "") : this(
        UByteArray3D(
            width,
            height,
            RGBAFloatCodec.bytesPerPixel
        ), name
    )

    constructor(dimension: Dimension2i, name: String = "") : this(dimension.width, dimension.height, name)
}
