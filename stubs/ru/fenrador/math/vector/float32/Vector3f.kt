// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// a 3D float vector.
package ru.fenrador.math.vector.float32

import kotlinx.serialization.Serializable
import kotlin.math.sqrt

@Serializable
data class Vector3f(val x: Float, val y: Float, val z: Float) {
    fun normalize(): Vector3f {
        val length = sqrt(x * x + y * y + z * z)
        return Vector3f(x / length, y / length, z / length)
    }

    companion object {
        val ZERO = Vector3f(0f, 0f, 0f)
        val ONE = Vector3f(1f, 1f, 1f)
        val X = Vector3f(1f, 0f, 0f)
        val Y = Vector3f(0f, 1f, 0f)
    }
}
