/*
 * Collects 3D vector geometry into a VectorGraphic3D. Ready-made shapes are kept as given or
 * re-transformed. Geometry written through add with a material goes to a VertexDataBuilder chosen
 * by its vertex type. build() turns the builders and the extra shapes into one graphic.
 */
package ru.fenrador.renderer.vector.builder

import ru.fenrador.math.quad_matrix.float32.Matrix4f
import ru.fenrador.renderer.material.Material
import ru.fenrador.renderer.vector.VectorGraphic3D
import ru.fenrador.renderer.vector.VectorShape3D
import ru.fenrador.renderer.vector.vertex.ColorFormat
import ru.fenrador.renderer.vector.vertex.VectorFormat

class VectorGraphicBuilder3D : VectorGraphicBuilderExtension3D {
	/**
	 * LinkedHashMap keeps keys in first-use order, so build() emits shapes in that order. Repeated
	 * calls with an equal material, color format and opacity flag reach the same builder.
	 */
	private val vertexBuilderMap = LinkedHashMap<VertexType, VertexDataBuilder>()
	private val additionalShapes = mutableListOf<VectorShape3D>()

	private fun getVertexBuilder(material: Material, vertexColor: ColorFormat? = null, hasOpacity: Boolean = false): VertexDataBuilder {
		val type = VertexType(material, vertexColor, hasOpacity, VectorFormat.VECTOR_3D)
		return vertexBuilderMap.getOrPut(type) { VertexDataBuilder(type.createVertexAttributes()) }
	}

	fun add(graphic: VectorGraphic3D, transform: Matrix4f = Matrix4f.IDENTITY) {
		add(graphic.shapes, transform)
	}

	fun add(shapes: List<VectorShape3D>, transform: Matrix4f = Matrix4f.IDENTITY) {
		// An identity transform reuses the given shapes unchanged; any other multiplies each
		// shape's own transform by the new one.
		val list = if (transform == Matrix4f.IDENTITY) {
			shapes
		} else {
			shapes.map {
				VectorShape3D(it.material, it.vertexData, it.transform * transform)
			}
		}

		additionalShapes.addAll(list)
	}

	override fun add(material: Material, vertexColor: ColorFormat?, hasOpacity: Boolean, geometryBuilder: (VertexDataBuilder) -> Unit) {
		getVertexBuilder(material, vertexColor, hasOpacity).build(geometryBuilder)
	}



	fun build(): VectorGraphic3D {
		val shapes = vertexBuilderMap.map { (type, builder) ->
			VectorShape3D(type.material, builder.build())
		}

		// Extra shapes come first, then one shape per vertex type.
		return VectorGraphic3D(additionalShapes + shapes)
	}

	companion object {
		fun build(builder: (VectorGraphicBuilder3D) -> Unit): VectorGraphic3D {
			val instance = VectorGraphicBuilder3D()
			builder(instance)
			return instance.build()
		}
	}
}
