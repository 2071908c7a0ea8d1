/*
 * Describes which attributes a vertex layout holds and adds up how many floats each vertex takes.
 */
package ru.fenrador.renderer.vector.vertex

data class VertexAttributes(val position: VectorFormat? = null, val textureCoord: VectorFormat? = null, val normal: VectorFormat? = null, val tangent: VectorFormat? = null, val color: ColorFormat? = null, val hasOpacity: Boolean = false) {
	/**
	 * Null formats add nothing and opacity adds one float, so a 3-component position, a
	 * 2-component textureCoord and opacity give 6.
	 */
	fun calculateVertexSize(): Int {
		var offset = 0
		offset += this.position?.components ?: 0
		offset += this.textureCoord?.components ?: 0
		offset += this.normal?.components ?: 0
		offset += this.tangent?.components ?: 0
		offset += this.color?.components ?: 0
		if(hasOpacity) offset += 1
		return offset
	}
}
