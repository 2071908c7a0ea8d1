/*
 * Builds a VertexArray one vertex at a time. next() advances a cursor and grows the backing array
 * when full, and the set methods write into the vertex at that cursor. build() copies out only the
 * vertices written so far. The cursor starts at -1, so next() comes before setting each vertex.
 */
package ru.fenrador.renderer.vector.builder

import ru.fenrador.renderer.vector.vertex.Vertex
import ru.fenrador.renderer.vector.vertex.VertexArray
import ru.fenrador.renderer.vector.vertex.VertexAttributes
import kotlin.math.max
import kotlin.math.roundToInt

class VertexArrayBuilder(attributes: VertexAttributes, initialSize: Int = 16) : VertexBuilder {
	private val allocateRatio = 2f
	/**
	 * -1 means no vertex yet; otherwise it is the index of the last vertex, not a count, and
	 * offset exposes it as is.
	 */
	private var vertexOffset = -1
	private var vertices = VertexArray(initialSize, attributes)

	val offset:Int
		get() = vertexOffset

	/**
	 * Only resets the cursor; the backing array and its old data stay and get overwritten by later
	 * vertices.
	 */
	fun clear() {
		vertexOffset = -1
	}

	fun next(): UInt {
		vertexOffset++

		if (vertexOffset >= vertices.size) {
			// Doubles capacity with a floor of 8: size 16 grows to 32, and size 0 becomes 8 with
			// the copy skipped.
			val next = VertexArray(max(8, (vertices.size * allocateRatio).roundToInt()), vertices.attributes)
			if (vertices.size != 0) {
				vertices.data.copyInto(next.data)
			}
			vertices = next
		}

		return vertexOffset.toUInt()
	}

	override fun setPosition2(x: Float, y: Float) {
		vertices.setPosition2(vertexOffset, x, y)
	}

	override fun setPosition3(x: Float, y: Float, z: Float) {
		vertices.setPosition3(vertexOffset, x, y, z)
	}

	override fun setNormal2(x: Float, y: Float) {
		vertices.setNormal2(vertexOffset, x, y)
	}

	override fun setNormal3(x: Float, y: Float, z: Float) {
		vertices.setNormal3(vertexOffset, x, y, z)
	}

	override fun setTextureCoord2(u: Float, v: Float) {
		vertices.setTextureCoord2(vertexOffset, u, v)
	}

	override fun setTextureCoord3(u: Float, v: Float, w: Float) {
		vertices.setTextureCoord3(vertexOffset, u, v, w)
	}

	override fun setTangent2(x: Float, y: Float) {
		vertices.setTangent2(vertexOffset, x, y)
	}

	override fun setTangent3(x: Float, y: Float, z: Float) {
		vertices.setTangent3(vertexOffset, x, y, z)
	}

	override fun setRGB(red: Float, green: Float, blue: Float) {
		vertices.setColor(vertexOffset, red, green, blue)
	}

	override fun setOpacity(opacity: Float) {
		vertices.setOpacity(vertexOffset, opacity)
	}

	fun setVertex(vertex: Vertex) {
		vertices.setVertex(vertexOffset, vertex)
	}

	fun build(): VertexArray {
		val current = vertices

		// With no next() since creation or clear(), returns an empty array with the same
		// attributes.
		if (vertexOffset < 0) {
			return VertexArray(0, current.attributes, FloatArray(0))
		}

		// The cursor is a last index, so offset 2 means 3 vertices and 3 * vertexSize floats are
		// copied.
		val vertexAmount = vertexOffset + 1
		val subData = current.data.sliceArray(0 until vertexAmount * current.vertexSize)

		return VertexArray(vertexAmount, current.attributes, subData)
	}

}
