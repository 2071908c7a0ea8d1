/*
 * Single-channel map holding one Float per pixel through SingleFloatCodec. The size-based
 * constructors allocate an array whose depth is the codec's bytesPerPixel, so the base depth check
 * passes.
 */
package ru.fenrador.renderer.pixel_map

import ru.fenrador.math.array.uint8.UByteArray3D
import ru.fenrador.math.axis_aligned.int32.Dimension2i
import ru.fenrador.renderer.pixel_map.codec.SingleFloatCodec

class Float32PixelMap : DirectAccessPixelMap<Float, SingleFloatCodec> {
    override val name: String

    constructor(byteArray: UByteArray3D, name:String="") : super(byteArray, SingleFloatCodec) {
        this.name = name
    }

    /**
     * Unpacks the dimension and chains to the width/height constructor, which does the allocation.
     */
    constructor(dimension: Dimension2i, name:String ="") : this(dimension.width, dimension.height, name)

    constructor(width:Int, height:Int, name:String="") : this (UByteArray3D(width, height, SingleFloatCodec.bytesPerPixel), name)

    override fun contains(element: Float): Boolean {
        return super.contains(element)
    }
}
