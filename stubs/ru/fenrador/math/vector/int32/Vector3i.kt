// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// a 3D int vector.
package ru.fenrador.math.vector.int32

data class Vector3i(val x: Int, val y: Int, val z: Int) {
    val XY: Vector2i
        get() = Vector2i(x, y)
}
