/*
 * Wraps a two-float texture coordinate as a serializable vertex attribute, handing all encoding to
 * FloatEncoder.
 */
package ru.fenrador.renderer.vector.vertex

import kotlinx.serialization.Serializable
import ru.fenrador.math.vector.float32.Vector2f

@Serializable
data class VertexTextureCoord2(val value: Vector2f) : VertexAttribute {
    /**
     * Writes into the caller's array at offset, rather than allocating a new one like encode().
     */
    override fun encodeTo(target: FloatArray, offset: Int) = FloatEncoder.encodeTo(value,target, offset)

    override fun encode() = FloatEncoder.encode(value)
}
