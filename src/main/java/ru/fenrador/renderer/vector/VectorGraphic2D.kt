/*
 * Bundles an ordered list of 2D shapes into one graphic value.
 */
package ru.fenrador.renderer.vector

import ru.fenrador.renderer.material.Material
import ru.fenrador.renderer.vector.vertex.VertexData

data class VectorGraphic2D(val shapes: List<VectorShape2D>) {
    constructor(vararg shape: VectorShape2D) : this(shape.toList())
    constructor(material: Material, vertexData: VertexData) : this(VectorShape2D(material, vertexData))

    /**
     * Yields a new graphic with this one's shapes first, then other's; EMPTY on either side keeps
     * the shapes.
     */
    operator fun plus(other: VectorGraphic2D): VectorGraphic2D {
        return VectorGraphic2D(shapes + other.shapes)
    }

    companion object {
        val EMPTY: VectorGraphic2D = VectorGraphic2D(listOf())
    }
}
