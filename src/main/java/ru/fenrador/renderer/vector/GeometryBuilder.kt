/*
 * Builds indexed Geometry from quads or triangles by flattening their vertices in order and
 * pairing them with a generated index array. The Vector2f overloads convert each corner with the
 * given converter, then delegate to the Vertex overloads, and all of these end in from. Textured
 * boxes and quads instead go through one shared VertexDataBuilder, which is cleared before each
 * use.
 */
package ru.fenrador.renderer.vector

import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.geometry.Quad
import ru.fenrador.math.geometry.Triangle
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.toQuad
import ru.fenrador.renderer.vector.builder.VertexDataBuilder
import ru.fenrador.renderer.vector.vertex.Vertex
import ru.fenrador.renderer.vector.vertex.VertexArray

object GeometryBuilder {
    fun from(indices: UIntArray, vertexList: List<Vertex>): Geometry {
        return Geometry(indices, VertexArray.from(vertexList))
    }

	fun quads(vararg quads: Quad<Vertex>): Geometry {
		// The flattened order must match generateQuadIndices, so quad i's four vertices sit at
		// positions 4i to 4i+3.
		return from(generateQuadIndices(quads.size), quads.flatMap { it.vertices })
	}

	fun triangles(vararg triangles: Triangle<Vertex>): Geometry {
		return from(generateTriangleIndices(triangles.size), triangles.flatMap { it.vertices })
	}

    fun quads(quads: List<Quad<Vertex>>): Geometry {
        return from(generateQuadIndices(quads.size), quads.flatMap { it.vertices })
    }

    fun triangles(triangles: List<Triangle<Vertex>>): Geometry {
        return from(generateTriangleIndices(triangles.size), triangles.flatMap { it.vertices })
    }

    fun quads(quads: List<Quad<Vector2f>>, converter: (Vector2f) -> Vertex): Geometry {
        return quads(quads.map { it.convert(converter) })
    }

    fun triangles(triangles: List<Triangle<Vector2f>>, converter: (Vector2f) -> Vertex): Geometry {
        return triangles(triangles.map { it.convert(converter) })
    }

    fun texturedBox(size: Vector2f): Geometry {
        // The box spans from the origin to size.
        return texturedBox(Box2f(Vector2f.ZERO, size))
    }

    fun texturedBox(positions: Box2f, texturePositions: Box2f = Box2f.ONE): Geometry {
        return texturedQuad(positions.toQuad(), texturePositions.toQuad())
    }

	private val builder = VertexDataBuilder(true, true)
    fun texturedQuad(positions: Quad<Vector2f>, texturePositions: Quad<Vector2f> = Box2f.ONE.toQuad()): Geometry {
		// Clearing is needed because the builder is shared across calls, so leftover vertices
		// would otherwise leak into this geometry; overlapping calls would also corrupt each
		// other.
		builder.clear()
		builder.addQuad(positions, texturePositions)
		return builder.buildGeometry()
    }

    fun generateQuadIndices(quadAmount: Int): UIntArray {
		// Each quad yields two triangles (0,1,2) and (0,2,3) over its four vertices; for quad 1,
		// indices 6 to 11 become 4,5,6,4,6,7.
		return UIntArray(quadAmount * 6) { index ->
			val quadIndex = index / 6
			val indexOffset = quadIndex * 6
			val vertexOffset = quadIndex.toUInt() * 4u

			when (index - indexOffset) {
				0 -> vertexOffset + 0u
				1 -> vertexOffset + 1u
				2 -> vertexOffset + 2u

				3 -> vertexOffset + 0u
				4 -> vertexOffset + 2u
				else -> vertexOffset + 3u
			}
		}
    }

    fun generateTriangleIndices(triangleAmount: Int): UIntArray {
		// Triangles share no vertices, so the indices simply count upward.
		return UIntArray(triangleAmount * 3) { it.toUInt() }
    }

}
