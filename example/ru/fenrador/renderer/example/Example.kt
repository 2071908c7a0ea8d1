/*
 * Builds and prints one frame with StubRenderer2D. An 800 by 600 orthographic camera is set, and
 * then a single draw call adds a rectangle, a red circle at the origin and a blue line. The
 * viewport, each recorded shape's vertex count, index count and material, and the projection of
 * the corner (-400, -300) are printed. After that, two pixels of a 4x4 Rgba8PixelMap are written,
 * the map is multiplied by alpha and three pixels are printed.
 */
package ru.fenrador.renderer.example

import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.axis_aligned.float32.Dimension2f
import ru.fenrador.math.color.rgb.RgbColor3f
import ru.fenrador.math.color.rgba.RgbaColor4b
import ru.fenrador.math.straight_line.float32.LineSegment2f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.renderer.pixel_map.Rgba8PixelMap
import ru.fenrador.renderer.stub.StubRenderer2D

// Draws a few shapes on the stand-in renderer and writes a few pixels.
fun main() {
    val renderer = StubRenderer2D()
    renderer.setOrthographicCamera(Dimension2f(800f, 600f))
    renderer.draw {
        it.addRect(RgbColor3f(0.5f), Box2f(Vector2f(-100f, -50f), Vector2f(100f, 50f)))
        it.addCircle(RgbColor3f(1f, 0f, 0f), Vector2f.ZERO, 40f)
        it.addLine(RgbColor3f(0f, 0f, 1f), LineSegment2f(Vector2f(-300f, 0f), Vector2f(300f, 0f)), 4f)
    }

    // single() throws unless drawn holds exactly one entry, so this depends on there being only
    // the one draw call above; first takes the graphic from that entry.
    val graphic = renderer.drawn.single().first
    println("viewport ${renderer.viewPort}, ${graphic.shapes.size} shapes")
    graphic.shapes.forEach { shape ->
        println("  ${shape.vertexData.vertices.size} vertices, ${shape.vertexData.indices.size} indices, ${shape.material}")
    }
    println("top left corner (-400, -300) -> ${renderer.projectionMatrix.transform(Vector2f(-400f, -300f))}")

    val map = Rgba8PixelMap(4, 4, "example")
    map.set(1, 2, RgbColor3f(1f, 0.5f, 0f))
    map[3, 3] = RgbaColor4b(10u, 20u, 30u, 128u)
    map.multiplyByAlpha()
    println("${map.name} ${map.width}x${map.height}: (1, 2) = ${map[1, 2]}, (3, 3) = ${map[3, 3]}, (0, 0) = ${map[0, 0]}")
}
