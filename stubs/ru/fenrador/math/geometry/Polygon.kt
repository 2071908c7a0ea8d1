// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// a polygon by its corners in order.
package ru.fenrador.math.geometry

open class Polygon<T>(val vertices: List<T>)
