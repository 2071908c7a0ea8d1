/*
 * Tests GeometryBuilder's index generation and geometry assembly from quads and triangles, its
 * textured box and quad, and the growable index and vertex array builders. It also tests
 * VertexDataBuilder, which appends vertices and offsets each new shape's indices by the vertices
 * already written. The corners p00..p01 form a 2x3 rectangle that every test reuses.
 */
package ru.fenrador.renderer.vector

import ru.fenrador.math.color.rgb.RgbColor3f
import ru.fenrador.math.color.rgba.RgbaColor4f
import ru.fenrador.math.geometry.Quad
import ru.fenrador.math.geometry.Triangle
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.renderer.material.SimpleMaterial
import ru.fenrador.renderer.vector.builder.IndexArrayBuilder
import ru.fenrador.renderer.vector.builder.VertexArrayBuilder
import ru.fenrador.renderer.vector.builder.VertexDataBuilder
import ru.fenrador.renderer.vector.vertex.ColorFormat
import ru.fenrador.renderer.vector.vertex.VectorFormat.VECTOR_2D
import ru.fenrador.renderer.vector.vertex.Vertex
import ru.fenrador.renderer.vector.vertex.VertexAttributes
import ru.fenrador.renderer.vector.vertex.VertexColor
import ru.fenrador.renderer.vector.vertex.VertexPosition2
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class GeometryBuilderTest {
    private val p00 = Vector2f(0f, 0f)
    private val p10 = Vector2f(2f, 0f)
    private val p11 = Vector2f(2f, 3f)
    private val p01 = Vector2f(0f, 3f)

    /**
     * Reads positions in vertex order, not index order, so duplicated vertices show up.
     */
    private fun positions(geometry: Geometry) = (0 until geometry.vertices.size).map { geometry.vertices.getPosition2(it) }

    @Test
    fun `indices are generated two triangles a quad and three indices a triangle`() {
        // Quad q uses vertices 4q..4q+3 as the triangles (0, 1, 2) and (0, 2, 3) relative to its
        // base. For q = 1 that gives 4, 5, 6, 4, 6, 7. Triangles take three consecutive indices
        // each.
        assertContentEquals(uintArrayOf(0u, 1u, 2u, 0u, 2u, 3u, 4u, 5u, 6u, 4u, 6u, 7u), GeometryBuilder.generateQuadIndices(2))
        assertContentEquals(uintArrayOf(0u, 1u, 2u, 3u, 4u, 5u), GeometryBuilder.generateTriangleIndices(2))
    }

    @Test
    fun `quads and triangles become geometry from vertices or from positions with a converter`() {
        // The colour copies the position, so vertex (2, 3) gets colour (2, 3, 0).
        val vertex = { p: Vector2f -> Vertex(VertexPosition2(p), VertexColor(RgbColor3f(p.x, p.y, 0f))) }
        val quads = GeometryBuilder.quads(Quad(p00, p10, p11, p01).convert(vertex), Quad(p11, p01, p00, p10).convert(vertex))
        assertContentEquals(GeometryBuilder.generateQuadIndices(2), quads.indices)
        // Vertices keep the given quad order, with no merging: p11 appears twice.
        assertEquals(listOf(p00, p10, p11, p01, p11, p01, p00, p10), positions(quads))
        // Vertex 2 is p11, so its colour is (2, 3, 0).
        assertEquals(RgbColor3f(2f, 3f, 0f), quads.vertices.getColor(2))

        val converted = GeometryBuilder.quads(listOf(Quad(p00, p10, p11, p01)), vertex)
        assertEquals(listOf(p00, p10, p11, p01), positions(converted))

        val triangles = GeometryBuilder.triangles(listOf(Triangle(p00, p10, p11), Triangle(p11, p01, p00)), vertex)
        assertContentEquals(GeometryBuilder.generateTriangleIndices(2), triangles.indices)
        assertEquals(listOf(p00, p10, p11, p11, p01, p00), positions(triangles))
        assertEquals(positions(triangles), positions(GeometryBuilder.triangles(Triangle(p00, p10, p11).convert(vertex), Triangle(p11, p01, p00).convert(vertex))))
    }

    @Test
    fun `a textured box is four vertices with positions and texture coordinates, and six indices`() {
        val box = GeometryBuilder.texturedBox(Vector2f(2f, 3f))
        assertEquals(VertexAttributes(VECTOR_2D, VECTOR_2D), box.vertices.attributes)
        assertContentEquals(uintArrayOf(0u, 1u, 2u, 0u, 2u, 3u), box.indices)
        // A box of size (2, 3) starts at the origin and goes up first: (0,0), (0,3), (2,3), (2,0).
        // Its texture coordinates run (0,0), (0,1), (1,1), (1,0) to match.
        assertEquals(listOf(p00, p01, p11, p10), positions(box))
        assertEquals(listOf(Vector2f.ZERO, Vector2f.Y, Vector2f(1f, 1f), Vector2f.X), (0 until 4).map { box.vertices.getTextureCoord2(it) })

        val textures = Quad(Vector2f(0.5f, 0f), Vector2f.X, Vector2f(1f, 0.5f), Vector2f(0.5f, 0.5f))
        val quad = GeometryBuilder.texturedQuad(Quad(p00, p10, p11, p01), textures)
        // The texture coordinates come out as v0, v3, v2, v1, so the second and fourth corners of
        // the texture quad are swapped.
        assertEquals(listOf(textures.v0, textures.v3, textures.v2, textures.v1), (0 until 4).map { quad.vertices.getTextureCoord2(it) })
    }

    @Test
    fun `index and vertex array builders grow past their first size and keep what was written`() {
        // A capacity of 2 with 20 writes forces the builder to grow. Building before any write
        // gives an empty array.
        val indices = IndexArrayBuilder(2)
        assertEquals(0, indices.build().size)
        (0u until 20u).forEach { indices.next(it) }
        assertContentEquals(UIntArray(20) { it.toUInt() }, indices.build())

        val vertices = VertexArrayBuilder(VertexAttributes(VECTOR_2D), 1)
        assertEquals(0, vertices.build().size)
        // Each vertex is opened with next before its position is set, one pair per vertex.
        repeat(20) { vertices.next(); vertices.setPosition2(it.toFloat(), -it.toFloat()) }
        val built = vertices.build()
        assertEquals(20, built.size)
        assertEquals((0 until 20).map { Vector2f(it.toFloat(), -it.toFloat()) }, (0 until 20).map { built.getPosition2(it) })
    }

    @Test
    fun `a vertex data builder indexes the triangles and quads written`() {
        val builder = VertexDataBuilder(VertexAttributes(VECTOR_2D, color = ColorFormat.RGB, hasOpacity = true))
        // The callback gets the vertex writer and the corner index 0..2, which places the corners
        // at (0,0), (1,0), (2,0).
        builder.addTriangle { vertex, index -> vertex.setPosition2(index.toFloat(), 0f) }
        builder.addQuad(Quad(p00, p10, p11, p01), RgbaColor4f(1f, 0f, 0f, 0.5f))
        builder.addQuadVertex(Quad(p00, p10, p11, p01).convert { Vertex(VertexPosition2(it)) })
        val data = builder.build()

        // The triangle uses 0..2. The first quad is based at 3, giving 3, 4, 5, 3, 5, 6, and the
        // second at 7, giving 7, 8, 9, 7, 9, 10. That makes 3 + 4 + 4 = 11 vertices.
        assertContentEquals(uintArrayOf(0u, 1u, 2u, 3u, 4u, 5u, 3u, 5u, 6u, 7u, 8u, 9u, 7u, 9u, 10u), data.indices)
        val vertices = data.vertices
        assertEquals(11, vertices.size)
        // addQuad with a colour stores the corners as p00, p01, p11, p10, swapping the second and
        // fourth. addQuadVertex, checked at 541, keeps the given order.
        assertEquals(listOf(p00, p01, p11, p10), (3 until 7).map { vertices.getPosition2(it) })
        assertEquals(RgbColor3f(1f, 0f, 0f), vertices.getColor(4))
        // The 0.5 alpha of the RgbaColor4f is stored as each vertex's opacity, next to its RGB
        // colour.
        assertEquals(0.5f, vertices.getOpacity(4))
        assertEquals(listOf(p00, p10, p11, p01), (7 until 11).map { vertices.getPosition2(it) })

        // This builder's vertices carry texture coordinates, as the read at 548 shows.
        val textured = VertexDataBuilder(true, true)
        textured.addTriangle(Triangle(p00, p10, p11), Triangle(Vector2f.ZERO, Vector2f.X, Vector2f.Y))
        textured.addTriangleVertex(Triangle(p00, p10, p11).convert { Vertex(VertexPosition2(it)) })
        val geometry = textured.buildGeometry()
        assertEquals(6, geometry.indices.size)
        assertEquals(Vector2f.Y, geometry.vertices.getTextureCoord2(2))

        // The builder keeps what it already has after buildGeometry. Two triangles plus the new
        // quad give 3 + 3 + 6 = 12 indices over 3 + 3 + 4 = 10 vertices.
        val graphic = textured.buildGraphic(SimpleMaterial(RgbColor3f(1f))) { it.addQuad(Quad(p00, p10, p11, p01)) }
        assertEquals(12, graphic.shapes.single().vertexData.indices.size)
        assertTrue(graphic.shapes.single().vertexData.indices.all { it < 10u })
    }
}
