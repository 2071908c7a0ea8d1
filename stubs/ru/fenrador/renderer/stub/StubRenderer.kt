// Stand-in for a GPU backend, which is the library's caller and is not rebuilt here:
// the state every renderer is given, kept and not drawn.
package ru.fenrador.renderer.stub

import ru.fenrador.math.axis_aligned.int32.Box2i
import ru.fenrador.math.axis_aligned.int32.Dimension2i
import ru.fenrador.math.color.rgba.RgbaColor
import ru.fenrador.math.color.rgba.RgbaColor4f
import ru.fenrador.renderer.Renderer
import ru.fenrador.renderer.depth.DepthState
import ru.fenrador.renderer.light.Light

abstract class StubRenderer : Renderer {
    override var viewPort = Dimension2i(0, 0)
    override var scissor: Box2i? = null
    override var lights: List<Light> = emptyList()
    override var depthState = DepthState.DISABLE
    var clearColor = RgbaColor4f(0f, 0f, 0f, 0f)
    var clearDepth = 1f

    override fun clearDepth(value: Float) {
        clearDepth = value
    }

    override fun clearColor(color: RgbaColor) {
        clearColor = color.toColor4f()
    }

    override fun flush() {
    }
}
