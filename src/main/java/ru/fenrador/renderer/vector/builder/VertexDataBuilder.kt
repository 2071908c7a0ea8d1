/*
 * Accumulates indexed 2D geometry: vertexBuilder holds vertex attributes, and indexBuilder holds
 * the vertex numbers that form triangles and quads. Every add call ends in one of the two
 * lambda-based addTriangle or addQuad forms. These reserve a vertex with next(), let a lambda set
 * its attributes, and pass the returned numbers to indexBuilder. The position, texture and color
 * overloads only wrap their arguments into such lambdas. build, buildGeometry and buildGraphic can
 * first run a lambda on this builder and then read both arrays; in this class only clear empties
 * them.
 */
package ru.fenrador.renderer.vector.builder

import ru.fenrador.math.color.Color
import ru.fenrador.math.geometry.Quad
import ru.fenrador.math.geometry.Triangle
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.renderer.material.Material
import ru.fenrador.renderer.vector.Geometry
import ru.fenrador.renderer.vector.VectorGraphic2D
import ru.fenrador.renderer.vector.vertex.ColorFormat
import ru.fenrador.renderer.vector.vertex.VectorFormat
import ru.fenrador.renderer.vector.vertex.Vertex
import ru.fenrador.renderer.vector.vertex.VertexAttributes
import ru.fenrador.renderer.vector.vertex.VertexData

class VertexDataBuilder(
    val vertexAttributes: VertexAttributes,
    initialIndexAmount:Int = 16,
    initialVertexAmount:Int = 16,
) : VertexDataBuilderExtension {
    /**
     * Holds the UInt numbers returned by vertexBuilder.next(), so its contents only make sense
     * together with vertexBuilder.
     */
    private val indexBuilder = IndexArrayBuilder(initialIndexAmount)
    private val vertexBuilder = VertexArrayBuilder(vertexAttributes, initialVertexAmount)

    /**
     * hasPosition3 wins over hasPosition2: with both true the position is VECTOR_3D, and with
     * neither the layout has no position. A requested texture coordinate or tangent is always
     * VECTOR_2D.
     */
    constructor(
		hasPosition2: Boolean = false,
        hasTextureCoord: Boolean = false,
        hasTangent: Boolean = false,
        hasPosition3: Boolean = false,
        hasColor: ColorFormat? = null
    ) : this(VertexAttributes(
        position = if (hasPosition3) VectorFormat.VECTOR_3D else if (hasPosition2) VectorFormat.VECTOR_2D else null,
        textureCoord = if (hasTextureCoord) VectorFormat.VECTOR_2D else null,
        tangent = if (hasTangent) VectorFormat.VECTOR_2D else null,
        color = hasColor,
    ))

	/**
	 * Both builders are cleared together; clearing only one would leave the stored indices out of
	 * step with the vertex numbering.
	 */
	fun clear() {
		indexBuilder.clear()
		vertexBuilder.clear()
	}
    fun buildGeometry(builder:((VertexDataBuilder)->Unit)? = null):Geometry {
		// The lambda runs first, so anything it adds is in the arrays read below.
		builder?.invoke(this)
        val indices = indexBuilder.build()
        val vertices = vertexBuilder.build()
        return Geometry(indices, vertices)
    }

    /**
     * Holds the same arrays as buildGeometry, repackaged as VertexData.
     */
    fun build(builder:((VertexDataBuilder)->Unit)? = null):VertexData {
        val geometry = buildGeometry(builder)
        return VertexData(geometry.indices, geometry.vertices)
    }

    /**
     * Pairs the material with the built data; the lambda argument behaves as it does in
     * buildGeometry.
     */
    fun buildGraphic(material: Material, builder:((VertexDataBuilder)->Unit)? = null):VectorGraphic2D {
        return VectorGraphic2D(material, build(builder))
    }

    override fun addQuadVertex(quad: Quad<Vertex>) {
        // The Int from addQuad picks the matching prepared vertex, so corners go out in quad order
        // 0, 1, 2, 3, without the swap that the Vector2f overloads apply.
        addQuad { _, index -> vertexBuilder.setVertex(quad.vertices[index]) }
    }

    override fun addTriangleVertex(triangle: Triangle<Vertex>) {
        addTriangle { _, index -> vertexBuilder.setVertex(triangle.vertices[index]) }
    }

    override fun addTriangle(builder: (VertexBuilder, Int) -> Unit) {
        // Expands one indexed callback into three corner lambdas that receive 0, 1 and 2.
        addTriangle(
            { builder(it, 0) },
            { builder(it, 1) },
            { builder(it, 2) },
        )
    }

    override fun addTriangle(
        v0: (VertexBuilder) -> Unit, v1: (VertexBuilder) -> Unit, v2: (VertexBuilder) -> Unit,
    ) {
        // next() runs before each lambda, and the number it returns is what reaches the index
        // list, so the corners keep the v0, v1, v2 order.
        val i0 = vertexBuilder.next().also { v0(vertexBuilder) }
        val i1 = vertexBuilder.next().also { v1(vertexBuilder) }
        val i2 = vertexBuilder.next().also { v2(vertexBuilder) }
        addTriangleIndices(i0, i1, i2)
    }

    override fun addQuad(builder: (VertexBuilder, Int) -> Unit) {
        addQuad(
            { builder(it, 0) },
            { builder(it, 1) },
            { builder(it, 2) },
            { builder(it, 3) },
        )
    }

    override fun addQuad(
        v0: (VertexBuilder) -> Unit,
        v1: (VertexBuilder) -> Unit,
        v2: (VertexBuilder) -> Unit,
        v3: (VertexBuilder) -> Unit,
    ) {
        // Same pattern as the triangle form, with four reserved vertices handed to addQuadIndex.
        val i0 = vertexBuilder.next().also { v0(vertexBuilder) }
        val i1 = vertexBuilder.next().also { v1(vertexBuilder) }
        val i2 = vertexBuilder.next().also { v2(vertexBuilder) }
        val i3 = vertexBuilder.next().also { v3(vertexBuilder) }
        addQuadIndices(i0, i1, i2, i3)
    }

    fun addTriangle(positions: Triangle<Vector2f>, textures: Triangle<Vector2f>) {
        // Texture coordinate vN stays paired with position vN.
        addTriangle(
            positions.v0,
            positions.v1,
            positions.v2,
            textures.v0,
            textures.v1,
            textures.v2,
        )
    }

    fun addTriangle(positions: Triangle<Vector2f>, color: Color) {
        addTriangle(
            positions.v0,
            positions.v1,
            positions.v2,
            color,
        )
    }

    fun addTriangle(positions: Triangle<Vector2f>) {
        addTriangle(
            positions.v0,
            positions.v1,
            positions.v2,
        )
    }

    fun addQuad(positions: Quad<Vector2f>) {
        // Quad v0 to v3 arrive as p00, p10, p11, p01, so the emitted order is v0, v3, v2, v1.
        addQuad(
            positions.v0,
            positions.v1,
            positions.v2,
            positions.v3,
        )
    }

    fun addQuad(positions: Quad<Vector2f>, textures: Quad<Vector2f>) {
        addQuad(
            positions.v0,
            positions.v1,
            positions.v2,
            positions.v3,
            textures.v0,
            textures.v1,
            textures.v2,
            textures.v3,
        )
    }

    fun addQuad(positions: Quad<Vector2f>, color: Color) {
        addQuad(
            positions.v0,
            positions.v1,
            positions.v2,
            positions.v3,
            color,
        )
    }

    // Corners are emitted in p00, p01, p11, p10 order
    fun addQuad(
        p00: Vector2f,
        p10: Vector2f,
        p11: Vector2f,
        p01: Vector2f,
    ) {
        // Example: p00=(0,0), p10=(1,0), p11=(1,1), p01=(0,1) yields the vertices (0,0), (0,1),
        // (1,1), (1,0).
        addQuad({ it.setPosition2(p00) }, { it.setPosition2(p01) }, { it.setPosition2(p11) }, { it.setPosition2(p10) })
    }

    fun addQuad(
        p00: Vector2f,
        p10: Vector2f,
        p11: Vector2f,
        p01: Vector2f,
        color: Color
    ) {
        // Converted once and written into all four corners.
        val c = color.toColor4f()
        addQuad(
            { it.setPosition2(p00); it.setColor(c) },
            { it.setPosition2(p01); it.setColor(c) },
            { it.setPosition2(p11); it.setColor(c) },
            { it.setPosition2(p10); it.setColor(c) }
        )
    }

    fun addQuad(
        p00: Vector2f,
        p10: Vector2f,
        p11: Vector2f,
        p01: Vector2f,

        t00: Vector2f,
        t10: Vector2f,
        t11: Vector2f,
        t01: Vector2f,
    ) {
        // Each texture coordinate follows its position through the same swap, so t10 still lands
        // on the vertex that holds p10.
        addQuad(
            { it.setPosition2(p00); it.setTextureCoord2(t00) }, { it.setPosition2(p01); it.setTextureCoord2(t01) },
            { it.setPosition2(p11); it.setTextureCoord2(t11) }, { it.setPosition2(p10); it.setTextureCoord2(t10) },
        )
    }

    fun addTriangle(
        pos0: Vector2f,
        pos1: Vector2f,
        pos2: Vector2f,
    ) {
        // Unlike the quad forms, triangles keep the argument order.
        addTriangle({ it.setPosition2(pos0) }, { it.setPosition2(pos1) }, { it.setPosition2(pos2) })
    }

    fun addTriangle(
        pos0: Vector2f,
        pos1: Vector2f,
        pos2: Vector2f,
        color: Color
    ) {
        // One conversion is shared by all three vertices.
        val c = color.toColor4f()
        addTriangle(
            { it.setPosition2(pos0); it.setColor(c) },
            { it.setPosition2(pos1); it.setColor(c) },
            { it.setPosition2(pos2); it.setColor(c) })
    }

    fun addTriangle(
        pos0: Vector2f,
        pos1: Vector2f,
        pos2: Vector2f,
        tex0: Vector2f,
        tex1: Vector2f,
        tex2: Vector2f
    ) {
        addTriangle({ it.setPosition2(pos0); it.setTextureCoord2(tex0) }, { it.setPosition2(pos1); it.setTextureCoord2(tex1) }, { it.setPosition2(pos2); it.setTextureCoord2(tex2) })
    }

    private fun addQuadIndices(i0: UInt, i1: UInt, i2: UInt, i3: UInt) {
        indexBuilder.addQuadIndex(i0,i1,i2,i3)
    }

    private fun addTriangleIndices(i0: UInt, i1: UInt, i2: UInt) {
        indexBuilder.addTriangleIndices(i0,i1,i2)
    }
}
