/*
 * Map whose pixels are RgbColor3s values encoded and decoded by H_RGBCodec. Every read and write
 * goes through the base class delegate. An array handed in must match the codec's bytesPerPixel in
 * depth.
 */
package ru.fenrador.renderer.pixel_map

import ru.fenrador.math.array.uint8.UByteArray3D
import ru.fenrador.math.axis_aligned.int32.Dimension2i
import ru.fenrador.math.color.rgb.RgbColor3s
import ru.fenrador.renderer.pixel_map.codec.H_RGBCodec

class Rgb16PixelMap : DirectAccessPixelMap<RgbColor3s, H_RGBCodec> {
    override val name: String

    constructor(byteArray: UByteArray3D, name: String = "") : super(byteArray, H_RGBCodec) {
        this.name = name
    }

    constructor(dimension: Dimension2i, name: String = "") : this(dimension.width, dimension.height, name)

    /**
     * Creates a new array sized width by height by H_RGBCodec.bytesPerPixel, then calls the
     * array-taking constructor.
     */
    constructor(width:Int, height:Int, name:String="") : this (UByteArray3D(width, height, H_RGBCodec.bytesPerPixel), name)

    override fun contains(element: RgbColor3s): Boolean {
        return super.contains(element)
    }
}
