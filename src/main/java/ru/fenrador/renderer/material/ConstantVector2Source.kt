/*
 * Supplies one fixed Vector2f as a Vector2Source, compared by value.
 */
package ru.fenrador.renderer.material

import ru.fenrador.math.vector.float32.Vector2f

data class ConstantVector2Source(val value: Vector2f) : Vector2Source
