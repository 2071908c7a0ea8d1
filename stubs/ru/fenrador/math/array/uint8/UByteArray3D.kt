// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// x * y cells of z bytes each, stored row by row in one array.
package ru.fenrador.math.array.uint8

import ru.fenrador.math.vector.int32.Vector3i

class UByteArray3D(x: Int, y: Int, z: Int) {
    val dimension = Vector3i(x, y, z)
    val array = UByteArray(x * y * z)
}
