// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// an int width and height.
package ru.fenrador.math.axis_aligned.int32

data class Dimension2i(val width: Int, val height: Int)
