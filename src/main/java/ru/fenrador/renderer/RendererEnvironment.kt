/*
 * Holds the state a renderer draws with: viewport, optional scissor box, view and projection
 * matrices, clear color and lights. setOrthographicCamera sets the viewport and projection
 * together and leaves the other properties as they are.
 */
package ru.fenrador.renderer

import ru.fenrador.math.axis_aligned.int32.Box2i
import ru.fenrador.math.axis_aligned.int32.Dimension2i
import ru.fenrador.math.color.rgba.RgbaColor4f
import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.renderer.light.Light
import ru.fenrador.renderer.misc.orthographic

interface RendererEnvironment {
    var viewPort: Dimension2i
    var scissor: Box2i?
    var viewMatrix: Matrix3f
    var projectionMatrix: Matrix3f
    var clearColor: RgbaColor4f
    var lights: List<Light>


    fun setOrthographicCamera(dimension: Dimension2i, centered: Boolean = false) {
        viewPort = dimension

        projectionMatrix = if (centered) {
            // Integer division runs before the float conversion, so an odd size loses one unit:
            // width 801 gives halfWidth 400 and a span from -400 to 400.
            val halfWidth = dimension.width / 2
            val halfHeight = dimension.height / 2
            Matrix3f.orthographic(-halfWidth.toFloat(), halfWidth.toFloat(), halfHeight.toFloat(), -halfHeight.toFloat())
        } else {
            Matrix3f.orthographic(dimension, true)
        }
    }
}
