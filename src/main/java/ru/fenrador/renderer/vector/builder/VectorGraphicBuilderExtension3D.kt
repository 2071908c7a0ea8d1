/*
 * Declares the add entry point that builders implement for writing geometry under one material. A
 * default overload wraps a plain color in a SimpleMaterial and forwards to it.
 */
package ru.fenrador.renderer.vector.builder

import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.axis_aligned.float32.Box3f
import ru.fenrador.math.color.Color
import ru.fenrador.math.geometry.Triangle
import ru.fenrador.math.vector.float32.Vector3f
import ru.fenrador.math.vector.toQuad
import ru.fenrador.renderer.material.Material
import ru.fenrador.renderer.material.SimpleMaterial
import ru.fenrador.renderer.vector.vertex.ColorFormat

interface VectorGraphicBuilderExtension3D {

	fun add(material: Material, vertexColor: ColorFormat? = null, hasOpacity: Boolean = false, geometryBuilder: (VertexDataBuilder) -> Unit)

	fun add(color: Color, vertexColor: ColorFormat? = null, hasOpacity: Boolean = false, geometryBuilder: (VertexDataBuilder) -> Unit) {
		add(SimpleMaterial(color), vertexColor, hasOpacity, geometryBuilder)
	}

	/**
	 * Shared reference shapes: a triangle from the origin spanning the X and Y unit vectors, a box
	 * from ZERO to ONE, and Box2f.ONE with its quad form.
	 */
	companion object {
		val IDENTITY_TRIANGLE = Triangle(Vector3f.ZERO, Vector3f.X, Vector3f.Y)
		val IDENTITY_BOX = Box3f(Vector3f.ZERO, Vector3f.ONE)
		val IDENTITY_FLAT_RECT = Box2f.ONE
		val IDENTITY_FLAT_QUAD = IDENTITY_FLAT_RECT.toQuad()
	}
}
