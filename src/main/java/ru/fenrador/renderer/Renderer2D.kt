/*
 * Extends the base renderer with Matrix3f view and projection matrices and with drawing of 2D
 * vector graphics, each given its own transform.
 */
package ru.fenrador.renderer

import ru.fenrador.math.axis_aligned.float32.Dimension2f
import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.renderer.misc.orthographic
import ru.fenrador.renderer.vector.VectorGraphic2D
import ru.fenrador.renderer.vector.builder.VectorGraphicBuilder2D

interface Renderer2D: Renderer {
	var viewMatrix : Matrix3f
	var projectionMatrix : Matrix3f

	fun draw(graphic: VectorGraphic2D, transform: Matrix3f = Matrix3f.IDENTITY)

	/**
	 * Builds the graphic with the lambda first, then passes it to the other draw with the same
	 * transform.
	 */
	fun draw(transform: Matrix3f = Matrix3f.IDENTITY, graphicBuilder: (VectorGraphicBuilder2D) -> Unit) {
		draw(VectorGraphicBuilder2D.build(graphicBuilder), transform)
	}

	/**
	 * Sets the viewport and projection together so they agree: the viewport gets the rounded
	 * integer size, while the projection keeps the exact float size.
	 */
	fun setOrthographicCamera (dimension: Dimension2f, centered: Boolean = true, yDown: Boolean = true) {
		this.viewPort = dimension.roundToDimension2i()
		this.projectionMatrix = Matrix3f.orthographic(dimension, centered, yDown)
	}
}
