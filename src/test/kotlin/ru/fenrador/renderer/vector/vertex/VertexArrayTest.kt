/*
 * These tests pin down how VertexArray lays out vertices in one flat float array. Each vertex
 * takes vertexSize floats, and its attributes sit at fixed offsets in the order position, texture
 * coordinate, normal, tangent, colour, opacity. Vectors take 2 or 3 floats as their VectorFormat
 * says, colour takes 3 and opacity 1. Setters return false and write nothing when the layout lacks
 * an attribute or its dimension, and getters throw. The tests also cover VertexArray.from building
 * a layout from vertices, attribute encoding, JSON round trips, and VertexBufferBuilder writing
 * shapes from a start index and returning the next free index.
 */
package ru.fenrador.renderer.vector.vertex

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.fenrador.math.color.rgb.RgbColor3f
import ru.fenrador.math.geometry.Quad
import ru.fenrador.math.geometry.Triangle
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.float32.Vector3f
import ru.fenrador.renderer.vector.vertex.VectorFormat.VECTOR_2D
import ru.fenrador.renderer.vector.vertex.VectorFormat.VECTOR_3D
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class VertexArrayTest {
    @Test
    fun `attributes lie in the documented order and read back what was set`() {
        val array = VertexArray(2, VertexAttributes(VECTOR_3D, VECTOR_2D, VECTOR_3D, VECTOR_3D, ColorFormat.RGB, true))
        // 15 = 3 position + 2 texture coordinate + 3 normal + 3 tangent + 3 colour + 1 opacity.
        assertEquals(15, array.vertexSize)
        // Each offset is the running sum of the sizes before it: 0, 0+3, 3+2, 5+3, 8+3, 11+3.
        assertEquals(listOf(0, 3, 5, 8, 11, 14), with(array) { listOf(positionOffset, textureCoordOffset, normalOffset, tangentOffset, colorOffset, opacityOffset) })

        assertTrue(array.setPosition3(1, 1f, 2f, 3f))
        assertTrue(array.setTextureCoord2(1, 4f, 5f))
        assertTrue(array.setNormal3(1, 6f, 7f, 8f))
        assertTrue(array.setTangent3(1, 9f, 10f, 11f))
        assertTrue(array.setColor(1, 12f, 13f, 14f))
        assertTrue(array.setOpacity(1, 15f))
        // Vertex 1 starts at 1 * 15, so it fills indices 15 until 30. The values 1 to 15, set in
        // layout order, show that every offset lines up.
        assertContentEquals(FloatArray(15) { it + 1f }, array.data.copyOfRange(15, 30))
        // Writing vertex 1 leaves all of vertex 0 at its initial zeros.
        assertContentEquals(FloatArray(15), array.data.copyOfRange(0, 15))

        assertEquals(Vector3f(1f, 2f, 3f), array.getPosition3(1))
        assertEquals(Vector2f(4f, 5f), array.getTextureCoord2(1))
        assertEquals(Vector3f(6f, 7f, 8f), array.getNormal3(1))
        assertEquals(Vector3f(9f, 10f, 11f), array.getTangent3(1))
        assertEquals(RgbColor3f(12f, 13f, 14f), array.getColor(1))
        assertEquals(15f, array.getOpacity(1))

        // Without colour or opacity a vertex takes 2 + 3 + 2 + 2 = 9 floats. The 3D texture
        // coordinate here shows that each attribute's dimension is chosen separately.
        val flat = VertexArray(1, VertexAttributes(VECTOR_2D, VECTOR_3D, VECTOR_2D, VECTOR_2D))
        flat.setPosition2(0, 1f, 2f)
        flat.setTextureCoord3(0, 3f, 4f, 5f)
        flat.setNormal2(0, 6f, 7f)
        flat.setTangent2(0, 8f, 9f)
        assertContentEquals(FloatArray(9) { it + 1f }, flat.data)
        assertEquals(Vector3f(3f, 4f, 5f), flat.getTextureCoord3(0))
        assertEquals(Vector2f(6f, 7f), flat.getNormal2(0))
        assertEquals(Vector2f(8f, 9f), flat.getTangent2(0))
    }

    @Test
    fun `a BGR colour is stored reversed and read as RGB`() {
        // A 2D position plus a colour gives 5 floats per vertex. The position stays zero and the
        // colour goes in as blue, green, red.
        val array = VertexArray(1, VECTOR_2D, color = ColorFormat.BGR)
        array.setColor(0, RgbColor3f(0.1f, 0.2f, 0.3f))
        assertContentEquals(floatArrayOf(0f, 0f, 0.3f, 0.2f, 0.1f), array.data)
        assertEquals(RgbColor3f(0.1f, 0.2f, 0.3f), array.getColor(0))
    }

    @Test
    fun `an attribute the layout lacks is not set and not read`() {
        // The layout has only a 2D position, so data holds 2 floats.
        val array = VertexArray(1, VECTOR_2D)
        // Even the position is refused here, because the setter's dimension (3) differs from the
        // layout's (2).
        assertFalse(array.setPosition3(0, 1f, 2f, 3f))
        assertFalse(array.setTextureCoord2(0, 1f, 2f))
        assertFalse(array.setNormal3(0, 1f, 2f, 3f))
        assertFalse(array.setTangent2(0, 1f, 2f))
        assertFalse(array.setColor(0, 1f, 2f, 3f))
        assertFalse(array.setOpacity(0, 1f))
        // No refused setter wrote anything, so both floats are still zero.
        assertContentEquals(FloatArray(2), array.data)

        // A getter of the wrong dimension throws, just as one for a missing attribute does.
        assertFailsWith<Exception> { array.getPosition3(0) }
        assertFailsWith<Exception> { array.getTextureCoord2(0) }
        assertFailsWith<Exception> { array.getNormal2(0) }
        assertFailsWith<Exception> { array.getTangent3(0) }
        assertEquals("This buffer not support attribute 'Color'", assertFailsWith<Exception> { array.getColor(0) }.message)
        assertFailsWith<Exception> { array.getOpacity(0) }
    }

    @Test
    fun `a data array of the wrong size is refused`() {
        // The expected length is size * vertexSize = 2 * 2 = 4, so a 3-float array fails.
        val error = assertFailsWith<Exception> { VertexArray(2, VertexAttributes(VECTOR_2D), FloatArray(3)) }
        assertEquals("Invalid array size. Expected: 4, but actual is: 3", error.message)
    }

    @Test
    fun `from vertices makes the layout their attributes call for, with their values`() {
        // The two vertices carry different attributes, and the layout must hold the union of both.
        val array = VertexArray.from(listOf(
            Vertex(VertexPosition2(Vector2f(1f, 2f)), VertexTextureCoord2(Vector2f(0.5f, 1f))),
            Vertex(VertexPosition2(Vector2f(3f, 4f)), VertexColor(RgbColor3f(0.1f, 0.2f, 0.3f)), VertexOpacity(0.5f), VertexTangent2(Vector2f.X)),
        ), ColorFormat.BGR)

        // The colour format passed to from ends up in the attributes. No vertex has a normal, so
        // the layout has none.
        assertEquals(VertexAttributes(VECTOR_2D, VECTOR_2D, tangent = VECTOR_2D, color = ColorFormat.BGR, hasOpacity = true), array.attributes)
        assertEquals(2, array.size)
        assertEquals(Vector2f(1f, 2f), array.getPosition2(0))
        assertEquals(Vector2f(0.5f, 1f), array.getTextureCoord2(0))
        assertEquals(Vector2f(3f, 4f), array.getPosition2(1))
        assertEquals(RgbColor3f(0.1f, 0.2f, 0.3f), array.getColor(1))
        assertEquals(0.5f, array.getOpacity(1))
        assertEquals(Vector2f.X, array.getTangent2(1))

        // A single 3D position gives a layout equal to VertexAttributes(VECTOR_3D), with every
        // other attribute left at its default.
        val positions3 = VertexArray.from(listOf(Vertex(VertexPosition3(Vector3f.ONE))))
        assertEquals(VertexAttributes(VECTOR_3D), positions3.attributes)
        assertEquals(Vector3f.ONE, positions3.getPosition3(0))
    }

    @Test
    fun `vertex attributes encode to floats`() {
        val cases = mapOf(
            VertexPosition2(Vector2f(1f, 2f)) to floatArrayOf(1f, 2f),
            VertexPosition3(Vector3f(1f, 2f, 3f)) to floatArrayOf(1f, 2f, 3f),
            VertexNormal2(Vector2f(1f, 2f)) to floatArrayOf(1f, 2f),
            VertexNormal3(Vector3f(1f, 2f, 3f)) to floatArrayOf(1f, 2f, 3f),
            VertexTextureCoord(Vector2f(1f, 2f)) to floatArrayOf(1f, 2f),
            VertexTextureCoord2(Vector2f(1f, 2f)) to floatArrayOf(1f, 2f),
            VertexTextureCoord3(Vector3f(1f, 2f, 3f)) to floatArrayOf(1f, 2f, 3f),
            VertexTangent(Vector2f(1f, 2f)) to floatArrayOf(1f, 2f),
            VertexTangent2(Vector2f(1f, 2f)) to floatArrayOf(1f, 2f),
            VertexTangent3(Vector3f(1f, 2f, 3f)) to floatArrayOf(1f, 2f, 3f),
            VertexColor(RgbColor3f(1f, 2f, 3f)) to floatArrayOf(1f, 2f, 3f),
            VertexOpacity(1f) to floatArrayOf(1f),
        )
        // For each attribute, encodeTo writes at offset 1 and returns the index after its last
        // float. For a 3-float attribute it returns 4 and leaves target[0] and target[4] at -1.
        cases.forEach { (attribute, floats) ->
            assertContentEquals(floats, attribute.encode(), "$attribute")
            val target = FloatArray(5) { -1f }
            assertEquals(1 + floats.size, attribute.encodeTo(target, 1), "$attribute")
            // The -1 tail pads the expected array back to the target's length of 5.
            assertContentEquals(floatArrayOf(-1f) + floats + FloatArray(4 - floats.size) { -1f }, target, "$attribute")
        }
    }

    @Test
    fun `vertex attributes go through JSON and back`() {
        val color = VertexColor(RgbColor3f(0.1f, 0.2f, 0.3f))
        // Both types round-trip through kotlinx.serialization's default Json unchanged.
        assertEquals(color, Json.decodeFromString<VertexColor>(Json.encodeToString(color)))
        val position = VertexPosition3(Vector3f(1f, -2f, 3.5f))
        assertEquals(position, Json.decodeFromString<VertexPosition3>(Json.encodeToString(position)))
    }

    @Test
    fun `the buffer builder writes quads and triangles and returns the next free index`() {
        // The array holds 12 vertices of 4 floats each (2D position, 2D texture coordinate), and
        // the shapes below fill it exactly.
        val array = VertexArray(12, VECTOR_2D, textureCoord = VECTOR_2D)
        val p00 = Vector2f(0f, 0f)
        val p10 = Vector2f(1f, 0f)
        val p11 = Vector2f(1f, 1f)
        val p01 = Vector2f(0f, 1f)

        // A quad becomes 6 vertices in corner order v0, v3, v2, v0, v2, v1, so starting at 2 the
        // next free index is 8.
        assertEquals(8, VertexBufferBuilder.texturedQuad(array, 2, Quad(p00, p10, p11, p01)))
        assertEquals(listOf(p00, p01, p11, p00, p11, p10), (2 until 8).map { array.getPosition2(it) })
        // For this unit-square quad, the texture coordinates written equal the positions, corner
        // by corner.
        assertEquals(listOf(p00, p01, p11, p00, p11, p10), (2 until 8).map { array.getTextureCoord2(it) })

        // Writing from 0 overwrites indices 2 to 5 of the previous quad. Quad(p10, p11, p01, p00)
        // gives p10, p00, p01, p10, p01, p11.
        assertEquals(6, VertexBufferBuilder.quad(array, 0, Quad(p10, p11, p01, p00)))
        assertEquals(listOf(p10, p00, p01, p10, p01, p11), (0 until 6).map { array.getPosition2(it) })

        // A triangle writes its 3 corners in their given order. Starting at 6, it overwrites the
        // quad's last two vertices and returns 9.
        assertEquals(9, VertexBufferBuilder.triangle(array, 6, Triangle(p11, p01, p10)))
        assertEquals(listOf(p11, p01, p10), (6 until 9).map { array.getPosition2(it) })

        val textures = Triangle(Vector2f(0.5f, 0f), Vector2f.X, Vector2f.Y)
        // texturedTriangle takes its texture coordinates from a separate triangle, written corner
        // for corner alongside the positions.
        assertEquals(12, VertexBufferBuilder.texturedTriangle(array, 9, Triangle(p00, p10, p11), textures))
        assertEquals(listOf(p00, p10, p11), (9 until 12).map { array.getPosition2(it) })
        assertEquals(textures.vertices, (9 until 12).map { array.getTextureCoord2(it) })
    }
}
