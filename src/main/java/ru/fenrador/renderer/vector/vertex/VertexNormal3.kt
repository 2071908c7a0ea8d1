/*
 * Wraps a three-component Vector3f normal as a serializable vertex attribute, passing both
 * in-place and standalone float encoding straight to FloatEncoder.
 */
package ru.fenrador.renderer.vector.vertex

import kotlinx.serialization.Serializable
import ru.fenrador.math.vector.float32.Vector3f

@Serializable
data class VertexNormal3(val value: Vector3f) : VertexAttribute {
    override fun encodeTo(target: FloatArray, offset: Int): Int {
        return FloatEncoder.encodeTo(value, target, offset)
    }

    override fun encode(): FloatArray {
        return FloatEncoder.encode(value)
    }
}
