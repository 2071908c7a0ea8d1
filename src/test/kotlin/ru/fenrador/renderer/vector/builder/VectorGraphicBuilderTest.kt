/*
 * Tests VectorGraphicBuilder2D shapes by the area they cover, found by summing the triangles their
 * indices make. It also checks that contours, lines, curves and arrows are bands of the given
 * thickness, and that shapes group by material with transforms kept. The remaining checks cover
 * the vertex-data calls inside add and the 3D builder, including each shape class refusing
 * positions of the other dimension. single builds a graphic, expects exactly one shape and returns
 * its vertex data.
 */
package ru.fenrador.renderer.vector.builder

import ru.fenrador.math.angle.float32.DegreeFloat
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.color.rgb.RgbColor3f
import ru.fenrador.math.curve.float32.ParametricCurve2f
import ru.fenrador.math.geometry.Line
import ru.fenrador.math.geometry.Polygon
import ru.fenrador.math.geometry.Quad
import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.math.quad_matrix.float32.Matrix4f
import ru.fenrador.math.straight_line.float32.LineSegment2f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.float32.Vector3f
import ru.fenrador.renderer.material.PhongMaterial
import ru.fenrador.renderer.material.SimpleMaterial
import ru.fenrador.renderer.material.Texture2D
import ru.fenrador.renderer.pixel_map.Rgba8PixelMap
import ru.fenrador.renderer.vector.VectorShape2D
import ru.fenrador.renderer.vector.VectorShape3D
import ru.fenrador.renderer.vector.vertex.ColorFormat
import ru.fenrador.renderer.vector.vertex.VertexData
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue

class VectorGraphicBuilderTest {
    private val red = RgbColor3f(1f, 0f, 0f)
    private val blue = RgbColor3f(0f, 0f, 1f)
    private val center = Vector2f(5f, 5f)
    private val pi = PI.toFloat()

    /**
     * Positions are listed in index order, so every three in a row form one triangle.
     */
    private fun points(data: VertexData) = data.indices.map { data.vertices.getPosition2(it.toInt()) }

    // the sum of the areas of the indexed triangles
    private fun area(data: VertexData): Float = points(data).chunked(3).sumOf { (a, b, c) ->
        abs((b.x - a.x) * (c.y - a.y) - (c.x - a.x) * (b.y - a.y)) / 2.0
    }.toFloat()

    /**
     * single fails if the graphic has any number of shapes other than one.
     */
    private fun single(build: VectorGraphicBuilder2D.() -> Unit): VertexData = VectorGraphicBuilder2D.build(build).shapes.single().vertexData

    private fun assertNear(expected: Float, actual: Float, tolerance: Float) =
        assertTrue(abs(expected - actual) <= tolerance, "expected $expected but was $actual")

    @Test
    fun `a rect is two triangles covering its area`() {
        val data = single { addRect(red, Box2f(Vector2f(0f, 0f), Vector2f(10f, 20f))) }
        assertEquals(6, data.indices.size)
        // 10 x 20 = 200 exactly, from two triangles.
        assertEquals(200f, area(data))
    }

    @Test
    fun `round shapes cover their area`() {
        // Each rounded corner of radius 2 loses its 2x2 square minus a quarter circle: 4 - π. Four
        // corners make 200 - 4(4 - π), about 196.57.
        assertNear(200f - (4 - pi) * 4f, area(single { addRoundRect(red, Box2f(Vector2f(0f, 0f), Vector2f(10f, 20f)), 2f) }), 0.1f)
        assertNear(pi * 100f, area(single { addCircle(red, center, 10f) }), 1f)
        // The expected area π * 4 = π * 2² means the 4 passed here acts as a diameter.
        assertNear(pi * 4f, area(single { addPoint(red, center, 4f) }), 0.35f)

        // The ring between radii 10 and 5 covers π(100 - 25) = 75π, and no point lies inside the
        // inner radius.
        val ring = single { addCircle(red, center, 10f, 5f) }
        assertNear(pi * 75f, area(ring), 1f)
        assertTrue(points(ring).all { hypot(it.x - center.x, it.y - center.y) >= 4.999f })

        // A quarter of that ring is 75π/4, and every point lies between the angles 0 and π/2.
        val arc = single { addArc(red, center, 10f, 5f, 0f, pi / 2) }
        assertNear(pi * 75f / 4, area(arc), 0.3f)
        assertTrue(points(arc).all { atan2(it.y - center.y, it.x - center.x) in -0.001f..pi / 2 + 0.001f })
    }

    @Test
    fun `a concave polygon is covered exactly`() {
        // The L covers 4x1 + 1x2 = 6. An exact match shows nothing fills the concave notch.
        val l = Polygon(listOf(Vector2f(0f, 0f), Vector2f(4f, 0f), Vector2f(4f, 1f), Vector2f(1f, 1f), Vector2f(1f, 3f), Vector2f(0f, 3f)))
        assertEquals(6f, area(single { addPolygon(red, l) }))
    }

    @Test
    fun `a contour is a band of its thickness centred on the outline`() {
        val square = Quad(Vector2f(0f, 0f), Vector2f(10f, 0f), Vector2f(10f, 10f), Vector2f(0f, 10f))
        // A thickness of 2 centred on the outline gives a 12x12 outer square minus an 8x8 inner
        // one: 144 - 64 = 80. Points stay within -1..11 and out of the open inner square.
        val border = single { addPolygonContour(red, square, 2f) }
        assertNear(80f, area(border), 0.01f)
        assertTrue(points(border).all { it.x in -1f..11f && it.y in -1f..11f && !(it.x in 1.01f..8.99f && it.y in 1.01f..8.99f) })

        // The fill and the contour become two shapes, fill first, each with its own material.
        val both = VectorGraphicBuilder2D.build { addPolygonWithContour(red, blue, square, 2f) }.shapes
        assertEquals(listOf(SimpleMaterial(red), SimpleMaterial(blue)), both.map { it.material })
        assertEquals(100f, area(both[0].vertexData))
        assertNear(80f, area(both[1].vertexData), 0.01f)
    }

    @Test
    fun `lines, curves and arrows are bands of their thickness along their path`() {
        // A length of 10 times a thickness of 2 gives 20, so the ends are not extended.
        assertEquals(20f, area(single { addLine(red, LineSegment2f(Vector2f(0f, 0f), Vector2f(10f, 0f)), 2f) }))
        // Two 10-long segments give 40. The bounds let the outer corner reach 11 and -1, but
        // nothing goes past the start at x = 0 or the end at y = 10.
        val corner = single { addLine(red, Line(listOf(Vector2f(0f, 0f), Vector2f(10f, 0f), Vector2f(10f, 10f))), 2f) }
        assertNear(40f, area(corner), 0.01f)
        assertTrue(points(corner).all { it.x in -0.01f..11.01f && it.y in -1.01f..10.01f })

        // The curve is a straight run along x from 0 to 10, so with 8 parts the band must stay
        // within |y| ≤ 1.
        val straight = ParametricCurve2f { t -> Vector2f(10f * t, 0f) }
        val curve = single { addCurve(red, straight, 2f, 8) }
        assertNear(20f, area(curve), 0.01f)
        assertTrue(points(curve).all { abs(it.y) <= 1.001f })

        // The arrow adds a head to the 20-area band. The head contributes more than 8, includes
        // the tip (10, 0), and is wider than the band, reaching |y| ≥ 3.99.
        val arrow = single { addArrow(red, straight, 2f, parts = 8) }
        assertTrue(area(arrow) > 20f + 8f)
        assertTrue(points(arrow).any { it == Vector2f(10f, 0f) })
        assertTrue(points(arrow).any { abs(it.y) >= 3.99f })
    }

    @Test
    fun `shapes are grouped by material in the order first added`() {
        val inner = VectorGraphicBuilder2D.build { addRect(red, Box2f.ONE) }
        val move = Matrix3f(listOf(1f, 0f, 10f, 0f, 1f, 20f, 0f, 0f, 1f))
        val graphic = VectorGraphicBuilder2D.build {
            addRect(red, Box2f(Vector2f(0f, 0f), Vector2f(1f, 1f)))
            addCircle(blue, center, 1f)
            addTriangleList(red, listOf(VectorGraphicBuilderExtension2D.IDENTITY_TRIANGLE), move)
            add(inner, move)
        }
        // The added graphic keeps its own vertex data as a separate shape carrying move, placed
        // first here. The red rect and the red triangle list share one identity shape, and the
        // blue circle comes last.
        assertEquals(listOf(move, Matrix3f.IDENTITY, Matrix3f.IDENTITY), graphic.shapes.map { it.transform })
        assertEquals(inner.shapes[0].vertexData, graphic.shapes[0].vertexData)
        assertEquals(listOf(SimpleMaterial(red), SimpleMaterial(red), SimpleMaterial(blue)), graphic.shapes.map { it.material })
        // 1 from the unit rect plus 0.5 from the triangle list.
        assertEquals(1.5f, area(graphic.shapes[1].vertexData))
        // The triangle list's transform is baked into its positions: the identity triangle,
        // shifted by (10, 20), ends at (10,20), (11,20), (10,21).
        assertEquals(listOf(Vector2f(10f, 20f), Vector2f(11f, 20f), Vector2f(10f, 21f)), points(graphic.shapes[1].vertexData).takeLast(3))
        // + concatenates the shape lists, left operand first.
        assertEquals(graphic.shapes + inner.shapes, (graphic + inner).shapes)
    }

    @Test
    fun `the vertex data calls work inside add`() {
        val texture = Texture2D(Rgba8PixelMap(1, 1))
        val data = single {
            // A Phong material with a normal texture makes the builder write tangents. The quad
            // and the box add four vertices each, eight in total.
            add(PhongMaterial(diffuseTexture = texture, normalTexture = texture)) {
                addQuad2f(Quad(Vector2f(0f, 0f), Vector2f(0f, 2f), Vector2f(2f, 2f), Vector2f(2f, 0f)), VectorGraphicBuilderExtension2D.IDENTITY_QUAD)
                addBox2f(Box2f(Vector2f(5f, 5f), Vector2f(6f, 7f)), Box2f.ONE)
            }
        }
        assertEquals(8, data.vertices.size)
        assertEquals(List(4) { Vector2f.Y }, (0 until 4).map { data.vertices.getTangent2(it) })
        assertEquals(Vector2f(1f, 1f), data.vertices.getTextureCoord2(2))
        // The 2x2 quad covers 4 and the 1x2 box covers 2.
        assertEquals(4f + 2f, area(data))

        val colored = single {
            // ColorFormat.RGB and true ask for per-vertex colour and opacity. The three triangle
            // colours go to vertices 0..2 in order.
            add(SimpleMaterial(red), ColorFormat.RGB, true) {
                addTriangle2f(Vector2f(0f, 0f), Vector2f(1f, 0f), Vector2f(0f, 1f), red, blue, RgbColor3f(0f, 1f, 0f))
                addRect(Box2f(Vector2f(1f, 1f), Vector2f(3f, 2f)))
                addArc2f(center, 1f, startAngle = DegreeFloat(0f), finishAngle = DegreeFloat(90f))
            }
        }
        assertEquals(listOf(red, blue, RgbColor3f(0f, 1f, 0f)), (0 until 3).map { colored.vertices.getColor(it) })
        // A vertex given a colour without alpha gets opacity 1.
        assertEquals(1f, colored.vertices.getOpacity(1))
        // 0.5 from the triangle, 2 from the rect, and π/4 from the quarter disc of radius 1.
        assertNear(0.5f + 2f + pi / 4, area(colored), 0.01f)

        val contour = single {
            add(red) { addQuadContour(Quad(Vector2f(0f, 0f), Vector2f(10f, 0f), Vector2f(10f, 10f), Vector2f(0f, 10f)), 2f) }
        }
        // A thickness of 2 around the 10x10 quad gives 144 - 64 = 80, the same as the polygon
        // contour above.
        assertNear(12f * 12f - 8f * 8f, area(contour), 0.01f)
    }

    @Test
    fun `3D graphics keep their 3D positions and shapes refuse the other dimension`() {
        val material = SimpleMaterial(red)
        // 5 goes at index 3, the first row's last entry. That is the x offset in the row-major
        // layout that Matrix4f.orthographic also uses.
        val move = Matrix4f(Matrix4f.IDENTITY.values.mapIndexed { i, v -> if (i == 3) 5f else v })
        val corners = listOf(Vector3f.ZERO, Vector3f.X, Vector3f(1f, 1f, 1f), Vector3f.Y)
        // The quad's four corners must come back as the 3D positions of vertices 0..3 in the same
        // order.
        val graphic = VectorGraphicBuilder3D.build { it.add(material) { builder -> builder.addQuad3f(corners[0], corners[1], corners[2], corners[3]) } }
        val data = graphic.shapes.single().vertexData
        assertEquals(corners, (0 until 4).map { data.vertices.getPosition3(it) })
        assertEquals(6, data.indices.size)

        // Adding a built graphic with a transform keeps its data and carries the transform on the
        // new shape.
        val moved = VectorGraphicBuilder3D.build { it.add(graphic, move) }
        assertEquals(move, moved.shapes.single().transform)
        assertEquals(graphic.shapes + moved.shapes, (graphic + moved).shapes)

        // VectorShape2D rejects 3D vertex data. The message names the expected and the actual
        // position format.
        val error = assertFailsWith<IllegalArgumentException> { VectorShape2D(material, data) }
        assertEquals("Vertex position expected VECTOR_2D, but actual: VECTOR_3D", error.message)
        // VectorShape3D likewise rejects the 2D data that addPoint builds.
        assertFailsWith<IllegalArgumentException> { VectorShape3D(material, single { addPoint(red, center) }) }
    }
}
