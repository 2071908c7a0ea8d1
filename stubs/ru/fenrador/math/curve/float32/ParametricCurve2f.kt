// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// a 2D curve, its points given for t from 0 to 1.
package ru.fenrador.math.curve.float32

import ru.fenrador.math.vector.float32.Vector2f

fun interface ParametricCurve2f {
    fun point(t: Float): Vector2f
}
