// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// an angle in degrees.
package ru.fenrador.math.angle.float32

import kotlin.math.PI

data class DegreeFloat(val value: Float) {
    fun toRadian(): RadianFloat = RadianFloat(value * PI.toFloat() / 180f)
}
