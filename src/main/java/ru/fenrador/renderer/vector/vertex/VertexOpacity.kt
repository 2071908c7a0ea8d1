/*
 * Wraps a single float opacity as a serializable vertex attribute; both encoding methods hand the
 * scalar directly to FloatEncoder.
 */
package ru.fenrador.renderer.vector.vertex

import kotlinx.serialization.Serializable

@Serializable
data class VertexOpacity(val opacity: Float) : VertexAttribute {
    override fun encodeTo(target: FloatArray, offset: Int): Int {
        return FloatEncoder.encodeTo(opacity, target, offset)
    }

    override fun encode(): FloatArray {
        return FloatEncoder.encode(opacity)
    }
}
