/*
 * Pairs index data with its vertex array as a renderer resource.
 */
package ru.fenrador.renderer.vector

import ru.fenrador.renderer.Resource
import ru.fenrador.renderer.vector.vertex.VertexArray

class Geometry internal constructor(val indices: UIntArray, val vertices: VertexArray) : Resource() {
	/**
	 * Judged by indices alone, whatever the vertices hold.
	 */
	fun isEmpty(): Boolean {
		return indices.isEmpty()
	}
}
