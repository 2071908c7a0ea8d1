/*
 * Tests that the 2D and 3D renderers, and the environment interface, set their viewport and
 * projection matrix from a camera size. Each test sends known points through the projection matrix
 * and compares where they land in clip space. The tests also check that draw on the stub renderers
 * records each built graphic together with its transform. Every test makes its own stub, so no
 * state is shared between tests.
 */
package ru.fenrador.renderer

import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.axis_aligned.float32.Dimension2f
import ru.fenrador.math.axis_aligned.float32.Dimension3f
import ru.fenrador.math.axis_aligned.int32.Dimension2i
import ru.fenrador.math.color.rgb.RgbColor3f
import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.math.quad_matrix.float32.Matrix4f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.float32.Vector3f
import ru.fenrador.renderer.stub.StubRenderer2D
import ru.fenrador.renderer.stub.StubRenderer3D
import kotlin.test.Test
import kotlin.test.assertEquals

class RendererTest {
    /**
     * Delegates to the matrix's own transform, so 2D checks read as "this point lands at this clip
     * position".
     */
    private fun Matrix3f.at(x: Float, y: Float) = transform(Vector2f(x, y))

    /**
     * Reads values as row-major, so row r is values[r*4 .. r*4+3]. It takes w as 1, so the fourth
     * column adds the offset, and it drops the fourth row. For example, a row (0.0025, 0, 0, 0)
     * sends x = -400 to -1.
     */
    private fun Matrix4f.at(x: Float, y: Float, z: Float): Vector3f {
        val row = { r: Int -> values[r * 4] * x + values[r * 4 + 1] * y + values[r * 4 + 2] * z + values[r * 4 + 3] }
        return Vector3f(row(0), row(1), row(2))
    }

    @Test
    fun `a 2D camera maps the visible area onto clip space and draw hands over the built graphic`() {
        val renderer: Renderer2D = StubRenderer2D()
        // With only a size, the camera is expected to be centred with y down: (-400, -300), the
        // smallest y, lands at the top-left corner (-1, 1).
        renderer.setOrthographicCamera(Dimension2f(800f, 600f))
        assertEquals(Dimension2i(800, 600), renderer.viewPort)
        assertEquals(Vector2f(-1f, 1f), renderer.projectionMatrix.at(-400f, -300f))
        assertEquals(Vector2f(1f, -1f), renderer.projectionMatrix.at(400f, 300f))
        assertEquals(Vector2f(0f, 0f), renderer.projectionMatrix.at(0f, 0f))

        renderer.draw { it.addRect(RgbColor3f(1f), Box2f.ONE) }
        val move = Matrix3f(listOf(1f, 0f, 3f, 0f, 1f, 0f, 0f, 0f, 1f))
        // With steps = 8 the circle is expected to have 24 vertices, three per step, while the
        // rect has 4.
        renderer.draw(move) { it.addCircle(RgbColor3f(1f), Vector2f.ZERO, 1f, steps = 8) }
        // The cast holds only because the renderer was built as the stub. drawn keeps (graphic,
        // transform) pairs in call order.
        val drawn = (renderer as StubRenderer2D).drawn
        assertEquals(listOf(Matrix3f.IDENTITY, move), drawn.map { it.second })
        assertEquals(listOf(4, 24), drawn.map { it.first.shapes.single().vertexData.vertices.size })
    }

    @Test
    fun `a 2D camera that is not centred starts at 0 and without yDown puts y up`() {
        val renderer: Renderer2D = StubRenderer2D()
        // Not centred with yDown: the origin maps to the top-left (-1, 1) and (800, 600) maps to
        // the bottom-right (1, -1).
        renderer.setOrthographicCamera(Dimension2f(800f, 600f), centered = false, yDown = true)
        assertEquals(Vector2f(-1f, 1f), renderer.projectionMatrix.at(0f, 0f))
        assertEquals(Vector2f(1f, -1f), renderer.projectionMatrix.at(800f, 600f))

        renderer.setOrthographicCamera(Dimension2f(800f, 600f), centered = false, yDown = false)
        assertEquals(Vector2f(-1f, -1f), renderer.projectionMatrix.at(0f, 0f))
        assertEquals(Vector2f(1f, 1f), renderer.projectionMatrix.at(800f, 600f))

        // Centred without yDown: the lowest corner (-400, -300) maps to (-1, -1).
        renderer.setOrthographicCamera(Dimension2f(800f, 600f), centered = true, yDown = false)
        assertEquals(Vector2f(-1f, -1f), renderer.projectionMatrix.at(-400f, -300f))
    }

    @Test
    fun `an environment camera puts y down, centred or from 0`() {
        // The environment camera takes an integer size and no yDown flag. Both calls in this test
        // expect y to point down.
        val environment: RendererEnvironment = StubRenderer2D()
        environment.setOrthographicCamera(Dimension2i(800, 600), centered = true)
        assertEquals(Dimension2i(800, 600), environment.viewPort)
        assertEquals(Vector2f(-1f, 1f), environment.projectionMatrix.at(-400f, -300f))
        assertEquals(Vector2f(1f, -1f), environment.projectionMatrix.at(400f, 300f))

        environment.setOrthographicCamera(Dimension2i(800, 600))
        assertEquals(Vector2f(-1f, 1f), environment.projectionMatrix.at(0f, 0f))
        assertEquals(Vector2f(1f, -1f), environment.projectionMatrix.at(800f, 600f))
    }

    @Test
    fun `a 3D camera maps width, height and depth onto clip space and draw hands over the built graphic`() {
        val renderer: Renderer3D = StubRenderer3D()
        // A depth of 100, centred, spans -50..50 and maps to z from -1 to 1. x and y follow the 2D
        // default.
        renderer.setOrthographicCamera(Dimension3f(800f, 600f, 100f))
        assertEquals(Dimension2i(800, 600), renderer.viewPort)
        assertEquals(Vector3f(-1f, 1f, -1f), renderer.projectionMatrix.at(-400f, -300f, -50f))
        assertEquals(Vector3f(1f, -1f, 1f), renderer.projectionMatrix.at(400f, 300f, 50f))

        renderer.setOrthographicCamera(Dimension3f(800f, 600f, 100f), centered = false, yDown = false)
        assertEquals(Vector3f(-1f, -1f, -1f), renderer.projectionMatrix.at(0f, 0f, 0f))
        assertEquals(Vector3f(1f, 1f, 1f), renderer.projectionMatrix.at(800f, 600f, 100f))

        // The third corner passed is Vector3f.ONE, so vertex 2 must keep it unchanged with the
        // identity transform.
        renderer.draw { it.add(RgbColor3f(1f)) { builder -> builder.addQuad3f(Vector3f.ZERO, Vector3f.X, Vector3f.ONE, Vector3f.Y) } }
        val (graphic, transform) = (renderer as StubRenderer3D).drawn.single()
        assertEquals(Matrix4f.IDENTITY, transform)
        assertEquals(Vector3f.ONE, graphic.shapes.single().vertexData.vertices.getPosition3(2))
    }
}
