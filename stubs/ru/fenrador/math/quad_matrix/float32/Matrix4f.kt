// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// a 4x4 matrix, row by row, for 3D homogeneous transforms of column vectors.
package ru.fenrador.math.quad_matrix.float32

data class Matrix4f(val values: List<Float>) {
    operator fun times(other: Matrix4f): Matrix4f = Matrix4f(multiply(values, other.values, 4))

    companion object {
        val IDENTITY = Matrix4f(listOf(1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f))
    }
}
