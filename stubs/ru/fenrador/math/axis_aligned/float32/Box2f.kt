// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// a float area from min to max.
package ru.fenrador.math.axis_aligned.float32

import ru.fenrador.math.vector.float32.Vector2f

data class Box2f(val min: Vector2f, val max: Vector2f) {
    companion object {
        val ONE = Box2f(Vector2f.ZERO, Vector2f(1f, 1f))
    }
}
