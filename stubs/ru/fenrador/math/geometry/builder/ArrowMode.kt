// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// the size of an arrow head.
package ru.fenrador.math.geometry.builder

interface ArrowMode {
    // length and width of the head for a line of this thickness
    fun headSize(lineThick: Float): Float
}
