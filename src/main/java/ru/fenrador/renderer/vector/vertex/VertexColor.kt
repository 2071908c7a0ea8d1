/*
 * Serializable vertex color attribute; both encoding paths hand the RGB color to FloatEncoder,
 * which alone decides the floats written.
 */
package ru.fenrador.renderer.vector.vertex

import kotlinx.serialization.Serializable
import ru.fenrador.math.color.rgb.RgbColor3f

@Serializable
data class VertexColor(val color: RgbColor3f) : VertexAttribute {
	override fun encodeTo(target: FloatArray, offset: Int): Int {
		return FloatEncoder.encodeTo(color, target, offset)
	}

	override fun encode(): FloatArray {
		return FloatEncoder.encode(color)
	}
}
