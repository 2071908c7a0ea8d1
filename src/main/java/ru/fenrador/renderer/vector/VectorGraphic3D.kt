/*
 * Bundles an ordered list of 3D shapes into one graphic value.
 */
package ru.fenrador.renderer.vector

import ru.fenrador.renderer.material.Material
import ru.fenrador.renderer.vector.vertex.VertexData

data class VectorGraphic3D(val shapes: List<VectorShape3D>) {
    constructor(vararg shape: VectorShape3D) : this(shape.toList())
    constructor(material: Material, vertexData: VertexData) : this(VectorShape3D(material, vertexData))

    /**
     * Yields a new graphic with this one's shapes first, then other's; EMPTY on either side keeps
     * the shapes.
     */
    operator fun plus(other: VectorGraphic3D): VectorGraphic3D {
        return VectorGraphic3D(shapes + other.shapes)
    }

    companion object {
        val EMPTY: VectorGraphic3D = VectorGraphic3D(listOf())
    }
}
