// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// a float volume from min to max.
package ru.fenrador.math.axis_aligned.float32

import ru.fenrador.math.vector.float32.Vector3f

data class Box3f(val min: Vector3f, val max: Vector3f)
