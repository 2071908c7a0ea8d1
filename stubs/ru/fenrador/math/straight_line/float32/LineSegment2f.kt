// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// a straight 2D segment.
package ru.fenrador.math.straight_line.float32

import ru.fenrador.math.vector.float32.Vector2f

data class LineSegment2f(val start: Vector2f, val end: Vector2f)
