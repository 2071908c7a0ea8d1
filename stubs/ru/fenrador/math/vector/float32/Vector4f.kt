// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// a 4D float vector.
package ru.fenrador.math.vector.float32

data class Vector4f(val x: Float, val y: Float, val z: Float, val w: Float)
