// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// a 2D map whose values are stored through a codec in the cells of a UByteArray3D.
package ru.fenrador.math.array.uint8

import ru.fenrador.math.array.Map2D
import ru.fenrador.math.array.MutableMap2D
import ru.fenrador.math.axis_aligned.int32.Box2i
import ru.fenrador.math.vector.int32.Vector2i

class UByteBasedMap2D<T>(private val bytes: UByteArray3D, private val codec: UByteCodec<T>) : MutableMap2D<T> {
    override val dimension: Vector2i = bytes.dimension.XY
    override val sizeX: Int get() = dimension.x
    override val sizeY: Int get() = dimension.y
    override val size: Int get() = sizeX * sizeY

    private fun offset(x: Int, y: Int): Int {
        if (isOutside(Vector2i(x, y))) throw IndexOutOfBoundsException("($x, $y) is outside of $dimension")
        return (y * sizeX + x) * bytes.dimension.z
    }

    override fun get(x: Int, y: Int): T {
        val offset = offset(x, y)
        return codec.decode(bytes.array.copyOfRange(offset, offset + bytes.dimension.z))
    }

    override fun set(x: Int, y: Int, value: T) {
        codec.encode(value).copyInto(bytes.array, offset(x, y))
    }

    override fun get(position: Vector2i): T = get(position.x, position.y)

    override fun set(position: Vector2i, value: T) = set(position.x, position.y, value)

    override fun set(position: Vector2i, other: Map2D<T>, otherArea: Box2i) {
        for (y in otherArea.min.y until otherArea.max.y) {
            for (x in otherArea.min.x until otherArea.max.x) {
                set(position.x + x - otherArea.min.x, position.y + y - otherArea.min.y, other[x, y])
            }
        }
    }

    override fun getOrNull(position: Vector2i): T? = if (isOutside(position)) null else get(position)

    override fun isOutside(position: Vector2i): Boolean =
        position.x < 0 || position.y < 0 || position.x >= sizeX || position.y >= sizeY

    override fun isInside(position: Vector2i): Boolean = !isOutside(position)

    override fun isBorder(position: Vector2i): Boolean = isBorder(position.x, position.y)

    override fun isBorder(x: Int, y: Int): Boolean =
        isInside(Vector2i(x, y)) && (x == 0 || y == 0 || x == sizeX - 1 || y == sizeY - 1)

    override fun iterate(op: (x: Int, y: Int, value: T) -> Unit) {
        for (y in 0 until sizeY) {
            for (x in 0 until sizeX) {
                op(x, y, get(x, y))
            }
        }
    }

    override fun toList(): List<T> = buildList { iterate { _, _, value -> add(value) } }

    override fun iterator(): Iterator<T> = toList().iterator()

    override fun contains(element: T): Boolean = toList().contains(element)

    override fun containsAll(elements: Collection<T>): Boolean = toList().containsAll(elements)

    override fun isEmpty(): Boolean = size == 0
}
