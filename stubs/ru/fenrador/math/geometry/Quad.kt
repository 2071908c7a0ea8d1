// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// a quad, a polygon of four corners.
package ru.fenrador.math.geometry

data class Quad<T>(val v0: T, val v1: T, val v2: T, val v3: T) : Polygon<T>(listOf(v0, v1, v2, v3)) {
    fun <R> convert(converter: (T) -> R): Quad<R> = Quad(converter(v0), converter(v1), converter(v2), converter(v3))
}
