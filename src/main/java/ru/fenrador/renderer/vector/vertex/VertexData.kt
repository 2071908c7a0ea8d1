package ru.fenrador.renderer.vector.vertex

import ru.fenrador.renderer.Resource

/**
 * Indexed geometry: indices into the vertex array
 */
class VertexData(
		val indices: UIntArray,
		val vertices: VertexArray,
	) : Resource() {

	val isEmpty: Boolean
		get() = indices.isEmpty()
}
