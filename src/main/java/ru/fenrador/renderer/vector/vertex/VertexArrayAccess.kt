/*
 * Defines indexed read and write access to the per-vertex attributes of a vertex array. Getters
 * return each attribute as a vector, colour or float, while the abstract setters take raw
 * components and return a Boolean. Default methods build on those setters: setVertex sends each
 * attribute of a Vertex to the matching setter, and the vector overloads unpack their argument
 * into components.
 */
package ru.fenrador.renderer.vector.vertex

import ru.fenrador.math.color.rgb.RgbColor3f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.float32.Vector3f

interface VertexArrayAccess {
	val size: Int
	val attributes: VertexAttributes

	fun getPosition2(vertexId: Int): Vector2f
	fun getPosition3(vertexId: Int): Vector3f
	fun getNormal2(vertexId: Int): Vector2f
	fun getNormal3(vertexId: Int): Vector3f
	fun getTextureCoord2(vertexId: Int): Vector2f
	fun getTextureCoord3(vertexId: Int): Vector3f
	fun getTangent2(vertexId: Int): Vector2f
	fun getTangent3(vertexId: Int): Vector3f
	fun getColor(vertexId: Int): RgbColor3f
	fun getOpacity(vertexId: Int): Float

	fun setPosition2(vertexId: Int, x: Float, y: Float): Boolean
	fun setPosition3(vertexId: Int, x: Float, y: Float, z: Float): Boolean
	fun setNormal2(vertexId: Int, x: Float, y: Float): Boolean
	fun setNormal3(vertexId: Int, x: Float, y: Float, z: Float): Boolean
	fun setTextureCoord2(vertexId: Int, u: Float, v: Float): Boolean
	fun setTextureCoord3(vertexId: Int, u: Float, v: Float, w: Float): Boolean
	fun setTangent2(vertexId: Int, x: Float, y: Float): Boolean
	fun setTangent3(vertexId: Int, x: Float, y: Float, z: Float): Boolean
	fun setColor(vertexId: Int, red: Float, green: Float, blue: Float): Boolean
	fun setOpacity(vertexId: Int, opacity: Float): Boolean

	/**
	 * Attributes are applied in the order the vertex lists them. Kinds with no branch here, such
	 * as normals or three-component texture coordinates and tangents, are passed over, and each
	 * setter's Boolean result is ignored.
	 */
	fun setVertex(vertexId: Int, vertex: Vertex) {
		vertex.attributes.forEach {
			when (it) {
				is VertexPosition2 -> setPosition2(vertexId, it.value.x, it.value.y)
				is VertexPosition3 -> setPosition3(vertexId, it.value.x, it.value.y, it.value.z)
				is VertexTextureCoord2 -> setTextureCoord2(vertexId, it.value.x, it.value.y)
				is VertexTangent2 -> setTangent2(vertexId, it.value.x, it.value.y)
				is VertexColor -> setColor(vertexId, it.color.red, it.color.green, it.color.blue)
				is VertexOpacity -> setOpacity(vertexId, it.opacity)
			}
		}
	}


	/**
	 * Returns the argument itself rather than the component setter's Boolean, which is dropped;
	 * the other vector and colour overloads below follow the same pattern.
	 */
	fun setPosition2(vertexId: Int, value: Vector2f): Vector2f {
		setPosition2(vertexId, value.x, value.y)
		return value
	}

	fun setPosition3(vertexId: Int, value: Vector3f): Vector3f {
		setPosition3(vertexId, value.x, value.y, value.z)
		return value
	}


	fun setTextureCoord2(vertexId: Int, value: Vector2f): Vector2f {
		setTextureCoord2(vertexId, value.x, value.y)
		return value
	}


	fun setTangent2(vertexId: Int, value: Vector2f): Vector2f {
		setTangent2(vertexId, value.x, value.y)
		return value
	}

	fun setColor(vertexId: Int, color: RgbColor3f): RgbColor3f {
		setColor(vertexId, color.red, color.green, color.blue)
		return color
	}

}
