// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// an open line through several points.
package ru.fenrador.math.geometry

data class Line<T>(val points: List<T>)
