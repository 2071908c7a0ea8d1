// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// a float width and height.
package ru.fenrador.math.axis_aligned.float32

import ru.fenrador.math.axis_aligned.int32.Dimension2i
import kotlin.math.roundToInt

data class Dimension2f(val width: Float, val height: Float) {
    fun roundToDimension2i(): Dimension2i = Dimension2i(width.roundToInt(), height.roundToInt())
}
