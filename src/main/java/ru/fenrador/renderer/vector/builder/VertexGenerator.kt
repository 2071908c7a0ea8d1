/*
 * Declares three optional per-vertex generators, each returning a nullable Vector2f.
 */
package ru.fenrador.renderer.vector.builder

import ru.fenrador.math.vector.float32.Vector2f

interface VertexGenerator {
    fun createTextureCoord(): Vector2f?
    fun createTangent(): Vector2f?
    fun createColor(): Vector2f?
}
