/*
 * Merges 2D geometry into one vertex builder per combination of material, vertex color and
 * opacity, so calls that share a combination fill the same builder. Ready-made shapes are kept in
 * a separate list and can be re-transformed as they are added. build turns each builder into a
 * shape and puts these after the ready-made shapes.
 */
package ru.fenrador.renderer.vector.builder

import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.renderer.material.Material
import ru.fenrador.renderer.vector.VectorGraphic2D
import ru.fenrador.renderer.vector.VectorShape2D
import ru.fenrador.renderer.vector.vertex.ColorFormat
import ru.fenrador.renderer.vector.vertex.VectorFormat

class VectorGraphicBuilder2D : VectorGraphicBuilderExtension2D {
    /**
     * Insertion order is kept, so built shapes come out in the order their type was first used.
     */
    private val vertexBuilderMap = LinkedHashMap<VertexType, VertexDataBuilder>()
    private val additionalShapes = mutableListOf<VectorShape2D>()


    private fun getVertexBuilder(material: Material, vertexColor: ColorFormat? = null, hasOpacity: Boolean = false): VertexDataBuilder {
        val type = VertexType(material, vertexColor, hasOpacity, VectorFormat.VECTOR_2D)
        // Keys are matched by VertexType equality, and a new builder is created only for an unseen
        // combination.
        return vertexBuilderMap.getOrPut(type) {
            VertexDataBuilder(type.createVertexAttributes())
        }
    }

    fun add(graphic: VectorGraphic2D, transform: Matrix3f = Matrix3f.IDENTITY) {
        add(graphic.shapes, transform)
    }

    fun add(shapes: List<VectorShape2D>, transform: Matrix3f = Matrix3f.IDENTITY) {
        val list = if (transform == Matrix3f.IDENTITY) {
            shapes
        } else {
            // Each shape's own transform is multiplied by the given one. The identity case skips
            // this and adds the list as is.
            shapes.map { VectorShape2D(it.material, it.vertexData, it.transform * transform) }
        }
        additionalShapes.addAll(list)
    }

    override fun add(material: Material, vertexColor: ColorFormat?, hasOpacity: Boolean, geometryBuilder: VertexDataBuilder.() -> Unit) {
        // Geometry adds to any earlier geometry with the same type instead of replacing it.
        getVertexBuilder(material, vertexColor, hasOpacity).build(geometryBuilder)
    }


    fun build(): VectorGraphic2D {
        val shapes = vertexBuilderMap.map { (type, builder) ->
            val data = builder.build()
            VectorShape2D(type.material, data)
        }
        // Ready-made shapes always come first, whatever order the add calls were made in.
        return VectorGraphic2D(additionalShapes + shapes)
    }

    companion object {
        /**
         * Creates a builder, runs the block on it and builds the result in one call.
         */
        fun build(builder: VectorGraphicBuilder2D.() -> Unit): VectorGraphic2D {
            val graphicBuilder = VectorGraphicBuilder2D()
            builder(graphicBuilder)
            return graphicBuilder.build()
        }
    }
}
