// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// an angle in radians.
package ru.fenrador.math.angle.float32

data class RadianFloat(val value: Float)
