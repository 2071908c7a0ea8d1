/*
 * Byte-per-pixel map built on SingleByteCodec, with the same layout and constructors as
 * Int8PixelMap under a separate type. name defaults to an empty string in every constructor.
 */
package ru.fenrador.renderer.pixel_map

import ru.fenrador.math.array.uint8.UByteArray3D
import ru.fenrador.math.axis_aligned.int32.Dimension2i
import ru.fenrador.renderer.pixel_map.codec.SingleByteCodec

class MaskPixelMap : DirectAccessPixelMap<UByte, SingleByteCodec> {
    override val name: String

    constructor(byteArray: UByteArray3D, name: String = "") : super(byteArray, SingleByteCodec) {
        this.name = name
    }

    constructor(dimension: Dimension2i, name: String = "") : this(dimension.width, dimension.height, name)

    /**
     * Sizes the new array's depth from SingleByteCodec.bytesPerPixel, so it always satisfies the
     * base check.
     */
    constructor(width:Int, height:Int, name:String="") : this (UByteArray3D(width, height, SingleByteCodec.bytesPerPixel), name)

    override fun contains(element: UByte): Boolean {
        return super.contains(element)
    }
}
