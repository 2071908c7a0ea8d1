/*
 * Extends the base renderer with Matrix4f view and projection matrices and with drawing of 3D
 * vector graphics, each given its own transform.
 */
package ru.fenrador.renderer

import ru.fenrador.math.axis_aligned.float32.Dimension3f
import ru.fenrador.math.quad_matrix.float32.Matrix4f
import ru.fenrador.renderer.misc.orthographic
import ru.fenrador.renderer.vector.VectorGraphic3D
import ru.fenrador.renderer.vector.builder.VectorGraphicBuilder3D

interface Renderer3D: Renderer {
	var viewMatrix : Matrix4f
	var projectionMatrix : Matrix4f

	fun draw(graphic: VectorGraphic3D, transform: Matrix4f = Matrix4f.IDENTITY)

	/**
	 * Builds the graphic with the lambda first, then passes it to the other draw with the same
	 * transform.
	 */
	fun draw(transform: Matrix4f = Matrix4f.IDENTITY, graphicBuilder: (VectorGraphicBuilder3D) -> Unit) {
		draw(VectorGraphicBuilder3D.build(graphicBuilder), transform)
	}

	/**
	 * The viewport takes only X and Y of the rounded dimension; the depth extent is used only by
	 * the orthographic projection.
	 */
	fun setOrthographicCamera (dimension: Dimension3f, centered: Boolean = true, yDown: Boolean = true) {
		this.viewPort = dimension.roundToVector3i().XY.toDimension2i()
		this.projectionMatrix = Matrix4f.orthographic(dimension, centered, yDown)
	}
}
