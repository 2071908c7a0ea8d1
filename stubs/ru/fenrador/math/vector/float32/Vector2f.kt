// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// a 2D float vector.
package ru.fenrador.math.vector.float32

import kotlinx.serialization.Serializable
import kotlin.math.sqrt

@Serializable
data class Vector2f(val x: Float, val y: Float) {
    operator fun minus(other: Vector2f): Vector2f = Vector2f(x - other.x, y - other.y)

    fun normalize(): Vector2f {
        val length = sqrt(x * x + y * y)
        return Vector2f(x / length, y / length)
    }

    companion object {
        val ZERO = Vector2f(0f, 0f)
        val X = Vector2f(1f, 0f)
        val Y = Vector2f(0f, 1f)
    }
}
