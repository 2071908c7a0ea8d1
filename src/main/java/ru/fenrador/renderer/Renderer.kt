/*
 * Declares what 2D and 3D renderers share: a viewport, an optional scissor box, a list of lights,
 * the depth state, depth and color clearing, and flush.
 */
package ru.fenrador.renderer

import ru.fenrador.math.axis_aligned.int32.Box2i
import ru.fenrador.math.axis_aligned.int32.Dimension2i
import ru.fenrador.math.color.rgba.RgbaColor
import ru.fenrador.renderer.depth.DepthState
import ru.fenrador.renderer.light.Light

interface Renderer {
	var viewPort: Dimension2i
	var scissor: Box2i?

	var lights : List<Light>

	var depthState: DepthState

	fun clearDepth(value:Float = 1f)
	fun clearColor(color: RgbaColor)

	fun flush()
}
