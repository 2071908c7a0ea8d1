/*
 * Supplies one fixed Vector3f as a Vector3Source, compared by value.
 */
package ru.fenrador.renderer.material

import ru.fenrador.math.vector.float32.Vector3f

data class ConstantVector3Source(val value: Vector3f) : Vector3Source
