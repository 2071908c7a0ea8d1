// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// a read-only 2D grid of values, x from 0 to sizeX - 1 and y from 0 to sizeY - 1.
package ru.fenrador.math.array

import ru.fenrador.math.vector.int32.Vector2i

interface Map2D<T> : Collection<T> {
    val dimension: Vector2i
    val sizeX: Int
    val sizeY: Int

    operator fun get(position: Vector2i): T
    operator fun get(x: Int, y: Int): T
    fun getOrNull(position: Vector2i): T?

    fun isInside(position: Vector2i): Boolean
    fun isOutside(position: Vector2i): Boolean
    // inside, on the first or last row or column
    fun isBorder(position: Vector2i): Boolean
    fun isBorder(x: Int, y: Int): Boolean

    // visits every value row by row
    fun iterate(op: (x: Int, y: Int, value: T) -> Unit)
    fun toList(): List<T>
}
