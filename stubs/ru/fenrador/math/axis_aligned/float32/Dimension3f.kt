// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// a float width, height and depth.
package ru.fenrador.math.axis_aligned.float32

import ru.fenrador.math.vector.int32.Vector3i
import kotlin.math.roundToInt

data class Dimension3f(val width: Float, val height: Float, val depth: Float) {
    fun roundToVector3i(): Vector3i = Vector3i(width.roundToInt(), height.roundToInt(), depth.roundToInt())
}
