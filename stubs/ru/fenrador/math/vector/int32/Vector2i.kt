// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// a 2D int vector.
package ru.fenrador.math.vector.int32

import ru.fenrador.math.axis_aligned.int32.Dimension2i

data class Vector2i(val x: Int, val y: Int) {
    fun toDimension2i(): Dimension2i = Dimension2i(x, y)
}
