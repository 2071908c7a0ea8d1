/*
 * Stores vertices interleaved in one flat FloatArray, each vertex taking vertexSize consecutive
 * floats with attributes in the fixed order listed above. The init blocks first check the array
 * length, then compute where each attribute starts inside a vertex. Absent attributes get
 * Int.MAX_VALUE as their start. Typed setters write only when the stored format matches and return
 * false otherwise, while getters throw on a mismatch. The companion's from scans a vertex list to
 * decide the layout, allocates a matching array, then writes each vertex into it.
 */
package ru.fenrador.renderer.vector.vertex

import ru.fenrador.math.color.rgb.RgbColor3f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.float32.Vector3f

/**
 *  Float-array wrapper, view data as list of vertices
 *  Order of attributes:
 *  Position (optional)
 *  Texture (optional)
 *  Normal (optional)
 *  Tangent (optional)
 *  Color (optional)
 *  Opacity (optional)
 */
class VertexArray(
	override val size: Int,
	override val attributes: VertexAttributes,
	val data: FloatArray = FloatArray(size * attributes.calculateVertexSize())
) : VertexArrayAccess {
	/**
	 * Stride between consecutive vertices in data, so a vertex with index i starts at i *
	 * vertexSize.
	 */
	val vertexSize = attributes.calculateVertexSize()

	init {
		// A supplied array must hold exactly size whole vertices, for example size 4 with
		// vertexSize 5 requires 20 floats; a short or overlong array is rejected.
		if (data.size != size * vertexSize) {
			throw Exception("Invalid array size. Expected: ${size * vertexSize}, but actual is: ${data.size}")
		}
	}

	/**
	 * Starts of each attribute relative to the beginning of a vertex, not absolute positions in
	 * data.
	 */
	val positionOffset: Int
	val textureCoordOffset: Int
	val normalOffset: Int
	val tangentOffset: Int
	val colorOffset: Int
	val opacityOffset: Int

	init {
		var offset = 0

		// Each let block advances the running offset by the attribute's component count and yields
		// the value before the advance, which is where that attribute starts; for example, a
		// 3-component position followed by 2-component texture coordinates gives positionOffset 0
		// and textureCoordOffset 3, and the next present attribute starts at 5.
		positionOffset = attributes.position?.let { offset += it.components; offset - it.components } ?: Int.MAX_VALUE
		textureCoordOffset = attributes.textureCoord?.let { offset += it.components; offset - it.components }
			?: Int.MAX_VALUE
		normalOffset = attributes.normal?.let { offset += it.components; offset - it.components } ?: Int.MAX_VALUE
		tangentOffset = attributes.tangent?.let { offset += it.components; offset - it.components } ?: Int.MAX_VALUE
		colorOffset = attributes.color?.let { offset += it.components; offset - it.components } ?: Int.MAX_VALUE
		// Opacity is a single float, and the postfix increment yields the current offset before
		// adding one.
		opacityOffset = if (attributes.hasOpacity) offset++ else Int.MAX_VALUE
	}

	/**
	 * Convenience form in which position is mandatory; hasOpacity is not passed, so it takes
	 * VertexAttributes' default.
	 */
	constructor(
		size: Int,
		position: VectorFormat,
		textureCoord: VectorFormat? = null,
		normal: VectorFormat? = null,
		tangent: VectorFormat? = null,
		color: ColorFormat? = null
	) : this(
		size, VertexAttributes(
			position = position,
			textureCoord = textureCoord,
			normal = normal,
			tangent = tangent,
			color = color,
		)
	)

	/**
	 * Absolute index is vertexId * vertexSize + localOffset, for example vertex 2 with vertexSize
	 * 8 and offset 3 writes data[19] and data[20]; vertexId is not range-checked here, so only the
	 * array's own bounds check applies.
	 */
	private fun setVector2(vertexId: Int, localOffset: Int, x: Float, y: Float) {
		val offset = vertexId * vertexSize + localOffset
		data[offset + 0] = x
		data[offset + 1] = y
	}

	private fun getVector2(vertexId: Int, localOffset: Int): Vector2f {
		val offset = vertexId * vertexSize + localOffset
		val x = data[offset + 0]
		val y = data[offset + 1]
		return Vector2f(x, y)
	}


	private fun getVector3(vertexId: Int, localOffset: Int): Vector3f {
		val offset = vertexId * vertexSize + localOffset
		val x = data[offset + 0]
		val y = data[offset + 1]
		val z = data[offset + 2]
		return Vector3f(x, y, z)
	}
	private fun getSingle(vertexId: Int, localOffset: Int): Float {
		val offset = vertexId * vertexSize + localOffset
		return data[offset]
	}


	private fun setVector3(vertexId: Int, localOffset: Int, x: Float, y: Float, z: Float) {
		val offset = vertexId * vertexSize + localOffset
		data[offset + 0] = x
		data[offset + 1] = y
		data[offset + 2] = z
	}

	/**
	 * A format mismatch writes nothing and returns false instead of throwing, so callers can try
	 * the 2D and 3D variants in turn.
	 */
	override fun setPosition2(vertexId: Int, x: Float, y: Float): Boolean {
		if (attributes.position == VectorFormat.VECTOR_2D) {
			setVector2(vertexId, positionOffset, x, y)
			return true
		}
		return false
	}

	/**
	 * Unlike the setter, reading an attribute in the wrong format or one that is absent throws.
	 */
	override fun getPosition2(vertexId: Int): Vector2f {
		if (attributes.position != VectorFormat.VECTOR_2D) {
			throw Exception("This buffer not support attribute 'Position2'")
		}
		return getVector2(vertexId, positionOffset)
	}

	override fun setPosition3(vertexId: Int, x: Float, y: Float, z: Float): Boolean {
		if (attributes.position == VectorFormat.VECTOR_3D) {
			setVector3(vertexId, positionOffset, x, y, z)
			return true
		}
		return false
	}


	override fun getPosition3(vertexId: Int): Vector3f {
		if (attributes.position != VectorFormat.VECTOR_3D) {
			throw Exception("This buffer not support attribute 'Position3'")
		}
		return getVector3(vertexId, positionOffset)
	}

	override fun setNormal2(vertexId: Int, x: Float, y: Float): Boolean {
		if (attributes.normal == VectorFormat.VECTOR_2D) {
			setVector2(vertexId, normalOffset, x, y)
			return true
		}
		return false
	}

	override fun getNormal2(vertexId: Int): Vector2f {
		if (attributes.normal != VectorFormat.VECTOR_2D) {
			throw Exception("This buffer not support attribute 'Position2'")
		}
		return getVector2(vertexId, normalOffset)
	}


	override fun setNormal3(vertexId: Int, x: Float, y: Float, z: Float): Boolean {
		if (attributes.normal == VectorFormat.VECTOR_3D) {
			setVector3(vertexId, normalOffset, x, y, z)
			return true
		}
		return false
	}

	override fun getNormal3(vertexId: Int): Vector3f {
		if (attributes.normal != VectorFormat.VECTOR_3D) {
			throw Exception("This buffer not support attribute 'Position2'")
		}
		return getVector3(vertexId, normalOffset)
	}

	override fun setTextureCoord2(vertexId: Int, u: Float, v: Float): Boolean {
		if (attributes.textureCoord == VectorFormat.VECTOR_2D) {
			setVector2(vertexId, textureCoordOffset, u, v)
			return true
		}
		return false
	}

	override fun getTextureCoord2(vertexId: Int): Vector2f {
		if (attributes.textureCoord != VectorFormat.VECTOR_2D) {
			throw Exception("This buffer not support attribute 'TextureCoord'")
		}
		return getVector2(vertexId, textureCoordOffset)
	}

	override fun setTextureCoord3(vertexId: Int, u: Float, v: Float, w: Float): Boolean {
		if (attributes.textureCoord == VectorFormat.VECTOR_3D) {
			setVector3(vertexId, textureCoordOffset, u, v, w)
			return true
		}
		return false
	}

	override fun getTextureCoord3(vertexId: Int): Vector3f {
		if (attributes.textureCoord != VectorFormat.VECTOR_3D) {
			throw Exception("This buffer not support attribute 'Position3'")
		}
		return getVector3(vertexId, textureCoordOffset)
	}

	override fun setTangent2(vertexId: Int, x: Float, y: Float): Boolean {
		if (attributes.tangent == VectorFormat.VECTOR_2D) {
			setVector2(vertexId, tangentOffset, x, y)
			return true
		}
		return false
	}

	override fun getTangent2(vertexId: Int): Vector2f {
		if (attributes.tangent != VectorFormat.VECTOR_2D) {
			throw Exception("This buffer not support attribute 'Tangent'")
		}
		return getVector2(vertexId, tangentOffset)
	}

	override fun setTangent3(vertexId: Int, x: Float, y: Float, z: Float): Boolean {
		if (attributes.tangent == VectorFormat.VECTOR_3D) {
			setVector3(vertexId, tangentOffset, x, y, z)
			return true
		}
		return false
	}

	override fun getTangent3(vertexId: Int): Vector3f {
		if (attributes.tangent != VectorFormat.VECTOR_3D) {
			throw Exception("This buffer not support attribute 'Tangent'")
		}
		return getVector3(vertexId, tangentOffset)
	}

	/**
	 * Opacity occupies one float at opacityOffset within the vertex.
	 */
	override fun setOpacity(vertexId: Int, opacity: Float): Boolean {
		if (attributes.hasOpacity) {
			val offset = vertexId * vertexSize + opacityOffset
			data[offset] = opacity
			return true
		}
		return false
	}

	override fun getOpacity(vertexId: Int): Float {
		if (!attributes.hasOpacity) {
			throw Exception("This buffer not support attribute 'Position3'")
		}
		val offset = vertexId * vertexSize + opacityOffset
		return data[offset + 0]
	}

	/**
	 * Callers always pass red, green, blue; for BGR buffers the components are stored reversed so
	 * the in-memory order matches the format.
	 */
	override fun setColor(vertexId: Int, red: Float, green: Float, blue: Float): Boolean {
		when (attributes.color) {
			null -> return false
			ColorFormat.RGB -> setVector3(vertexId, colorOffset, red, green, blue)
			ColorFormat.BGR -> setVector3(vertexId, colorOffset, blue, green, red)
		}
		return true
	}

	override fun getColor(vertexId: Int): RgbColor3f {
		// The offset is computed before the format is known, but it is read only in the RGB and
		// BGR branches, which are the cases where colorOffset is a real start.
		val offset = vertexId * vertexSize + colorOffset

		return when (attributes.color) {
			null -> throw Exception("This buffer not support attribute 'Color'")
			ColorFormat.RGB -> RgbColor3f(data[offset + 0], data[offset + 1], data[offset + 2])
			// Reading back in reverse order undoes the reversal done by setColor, so a BGR buffer
			// still returns colors as red, green, blue.
			ColorFormat.BGR -> RgbColor3f(data[offset + 2], data[offset + 1], data[offset + 0])
		}
	}

	companion object {
		/**
		 * Holds zero vertices, so its data array has length 0 whatever the vertex size.
		 */
		val EMPTY = VertexArray(0, VertexAttributes())

		/**
		 * The layout is the union of attributes seen across every vertex; if vertices disagree on
		 * position format, the last one seen wins, and color always uses defaultColorFormat.
		 */
		fun from(vertexList: List<Vertex>, defaultColorFormat: ColorFormat = ColorFormat.RGB): VertexArray {
			var attributes = VertexAttributes()

			vertexList.forEach { vertex ->
				vertex.attributes.forEach { attribute ->
					when (attribute) {
						is VertexPosition2 -> attributes = attributes.copy(position = VectorFormat.VECTOR_2D)
						is VertexPosition3 -> attributes = attributes.copy(position = VectorFormat.VECTOR_3D)
						is VertexTextureCoord2 -> attributes = attributes.copy(textureCoord = VectorFormat.VECTOR_2D)
						is VertexTangent2 -> attributes = attributes.copy(tangent = VectorFormat.VECTOR_2D)
						is VertexColor -> attributes = attributes.copy(color = defaultColorFormat)
						is VertexOpacity -> attributes = attributes.copy(hasOpacity = true)
					}
				}
			}
			// The array is allocated only after the full scan, because its vertex size depends on
			// every attribute found.
			val array = VertexArray(vertexList.size, attributes)

			// Each vertex is written at the same index it has in the input list.
			vertexList.forEachIndexed { index, vertex ->
				array.setVertex(index, vertex)
			}
			return array

		}
	}
}
