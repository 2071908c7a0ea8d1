// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// an arrow head that grows with the line's thickness.
package ru.fenrador.math.geometry.builder

class UniformArrowMode(val scale: Float = 4f) : ArrowMode {
    override fun headSize(lineThick: Float): Float = lineThick * scale
}
