/*
 * Stores pixels in a width by height by bytes-per-pixel byte array and exposes them as a typed 2D
 * map whose element type the codec decides. Every map operation, from indexed reads and writes to
 * iteration and membership tests, is forwarded to one UByteBasedMap2D built from the same array
 * and codec. The class keeps no pixel state beyond the array, the codec and that delegate.
 * Construction checks that the array depth matches the codec, so later reads and writes can assume
 * each pixel has exactly bytesPerPixel bytes.
 */
package ru.fenrador.renderer.pixel_map

import ru.fenrador.math.array.Map2D
import ru.fenrador.math.array.MutableMap2D
import ru.fenrador.math.array.uint8.UByteArray3D
import ru.fenrador.math.array.uint8.UByteBasedMap2D
import ru.fenrador.math.axis_aligned.int32.Box2i
import ru.fenrador.math.vector.int32.Vector2i
import ru.fenrador.renderer.Resource
import ru.fenrador.renderer.pixel_map.codec.PixelCodec

/**
 * Subclasses fix ColorType and the codec; byteArray and pixelCodec stay public, so callers can
 * reach the raw bytes directly.
 */
abstract class DirectAccessPixelMap<ColorType, Codec : PixelCodec<ColorType>>(

    val byteArray: UByteArray3D,
    val pixelCodec: Codec,
) : Resource(), PixelMap, MutableMap2D<ColorType> {

    /**
     * Initialized before the init block runs, because property initializers and init blocks
     * execute in declaration order, so the delegate already exists when the depth check happens.
     */
    private val delegate = UByteBasedMap2D(byteArray, pixelCodec)

    init {
        // A mismatch, such as a 3-byte-deep array with a 4-byte codec, throws here, and the
        // instance is never returned to the caller.
        if (pixelCodec.bytesPerPixel != byteArray.dimension.z) {
            throw Exception("Codec ${pixelCodec::class.simpleName} expected ${pixelCodec.bytesPerPixel} bpp. But actual ${byteArray.dimension.z} bpp")
        }
    }

    /**
     * Taken from the codec rather than the array; the init check guarantees the two are equal.
     */
    override val bytesPerPixels: Int
        get() = pixelCodec.bytesPerPixel

    override val dimension: Vector2i
        get() = delegate.dimension

    override fun set(position: Vector2i, value: ColorType) {
        delegate.set(position, value)
    }

    override fun set(x: Int, y: Int, value: ColorType) {
        delegate.set(x, y, value)
    }

    /**
     * Forwards a region write that takes the otherArea box of other and places it at position;
     * bounds handling is left to the delegate.
     */
    override fun set(position: Vector2i, other: Map2D<ColorType>, otherArea: Box2i) {
        delegate.set(position, other, otherArea)
    }

    override fun get(position: Vector2i): ColorType {
        return delegate[position]
    }

    override fun get(x: Int, y: Int): ColorType {
        return delegate[x, y]
    }

    override fun isOutside(position: Vector2i): Boolean {
        return delegate.isOutside(position)
    }

    override fun isInside(position: Vector2i): Boolean {
        return delegate.isInside(position)
    }

    override fun isBorder(position: Vector2i): Boolean {
        return delegate.isBorder(position)
    }

    override fun isBorder(x: Int, y: Int): Boolean {
        return delegate.isBorder(x, y)
    }

    override fun getOrNull(position: Vector2i): ColorType? {
        return delegate.getOrNull(position)
    }

    /**
     * op receives the coordinates together with each decoded value, in whatever order the delegate
     * traverses.
     */
    override fun iterate(op: (x: Int, y: Int, value: ColorType) -> Unit) {
        return delegate.iterate(op)
    }

    /**
     * Membership is tested on decoded ColorType values, not on raw bytes.
     */
    override fun contains(element: ColorType): Boolean {
        return delegate.contains(element)
    }

    override fun containsAll(elements: Collection<ColorType>): Boolean {
        return delegate.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        return delegate.isEmpty()
    }

    override fun iterator(): Iterator<ColorType> {
        return delegate.iterator()
    }

    override fun toList(): List<ColorType> {
        return delegate.toList()
    }

    override val sizeX: Int
        get() = delegate.sizeX

    override val sizeY: Int
        get() = delegate.sizeY

    override val size: Int
        get() = delegate.size
}
