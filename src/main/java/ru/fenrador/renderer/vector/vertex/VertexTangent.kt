/*
 * Writes a two-component vector as vertex attribute floats, either into a shared array at an
 * offset or as a new array.
 */
package ru.fenrador.renderer.vector.vertex

import kotlinx.serialization.Serializable
import ru.fenrador.math.vector.float32.Vector2f

@Serializable
data class VertexTangent(val value: Vector2f): VertexAttribute{
    override fun encodeTo(target: FloatArray, offset: Int): Int {
        target[offset] = value.x
        target[offset + 1] = value.y
        // Returns the index just past both written floats, so the next attribute can be encoded
        // from there.
        return offset + 2
    }

    override fun encode(): FloatArray {
        return floatArrayOf(value.x, value.y)
    }
}
