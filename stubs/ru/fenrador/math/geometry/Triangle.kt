// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// a triangle, a polygon of three corners.
package ru.fenrador.math.geometry

data class Triangle<T>(val v0: T, val v1: T, val v2: T) : Polygon<T>(listOf(v0, v1, v2)) {
    fun <R> convert(converter: (T) -> R): Triangle<R> = Triangle(converter(v0), converter(v1), converter(v2))
}
