// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// a writable 2D grid of values.
package ru.fenrador.math.array

import ru.fenrador.math.axis_aligned.int32.Box2i
import ru.fenrador.math.vector.int32.Vector2i

interface MutableMap2D<T> : Map2D<T> {
    operator fun set(position: Vector2i, value: T)
    operator fun set(x: Int, y: Int, value: T)

    // copies the values of other in otherArea to this map, otherArea.min going to position
    fun set(position: Vector2i, other: Map2D<T>, otherArea: Box2i)
}
