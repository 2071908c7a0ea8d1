// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// an int area from min (included) to max (excluded).
package ru.fenrador.math.axis_aligned.int32

import ru.fenrador.math.vector.int32.Vector2i

data class Box2i(val min: Vector2i, val max: Vector2i)
