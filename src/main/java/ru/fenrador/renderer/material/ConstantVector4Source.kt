/*
 * Supplies one fixed Vector4f as a Vector4Source, compared by value.
 */
package ru.fenrador.renderer.material

import ru.fenrador.math.vector.float32.Vector4f

data class ConstantVector4Source(val value: Vector4f) : Vector4Source
