/*
 * Wraps a two-component Vector2f normal as a serializable vertex attribute, passing both in-place
 * and standalone float encoding straight to FloatEncoder.
 */
package ru.fenrador.renderer.vector.vertex

import kotlinx.serialization.Serializable
import ru.fenrador.math.vector.float32.Vector2f

@Serializable
data class VertexNormal2(val value: Vector2f) : VertexAttribute{
    override fun encodeTo(target: FloatArray, offset: Int): Int {
        return FloatEncoder.encodeTo(value, target, offset)
    }

    override fun encode(): FloatArray {
        return FloatEncoder.encode(value)
    }
}
