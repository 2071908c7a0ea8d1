// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// where a contour lies against the outline: CENTER, half inside and half outside.
package ru.fenrador.math.geometry.builder

enum class BorderMode { CENTER }
