// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// a 3x3 matrix, row by row, for 2D homogeneous transforms of column vectors.
package ru.fenrador.math.quad_matrix.float32

import ru.fenrador.math.geometry.Quad
import ru.fenrador.math.geometry.Triangle
import ru.fenrador.math.vector.float32.Vector2f

data class Matrix3f(val values: List<Float>) {
    operator fun times(other: Matrix3f): Matrix3f = Matrix3f(multiply(values, other.values, 3))

    fun transform(point: Vector2f): Vector2f {
        val w = values[6] * point.x + values[7] * point.y + values[8]
        return Vector2f(
            (values[0] * point.x + values[1] * point.y + values[2]) / w,
            (values[3] * point.x + values[4] * point.y + values[5]) / w,
        )
    }

    fun transform(triangle: Triangle<Vector2f>): Triangle<Vector2f> = triangle.convert { transform(it) }

    fun transform(quad: Quad<Vector2f>): Quad<Vector2f> = quad.convert { transform(it) }

    companion object {
        val IDENTITY = Matrix3f(listOf(1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f))
    }
}

// the product of two size x size matrices given row by row
internal fun multiply(left: List<Float>, right: List<Float>, size: Int): List<Float> = List(size * size) { index ->
    val row = index / size
    val column = index % size
    (0 until size).fold(0f) { sum, k -> sum + left[row * size + k] * right[k * size + column] }
}
