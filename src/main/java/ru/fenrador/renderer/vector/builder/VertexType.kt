/*
 * Bundles a material with a vertex's position and color layout, and asks that material for the
 * matching attribute list.
 */
package ru.fenrador.renderer.vector.builder

import ru.fenrador.renderer.material.Material
import ru.fenrador.renderer.vector.vertex.ColorFormat
import ru.fenrador.renderer.vector.vertex.VectorFormat
import ru.fenrador.renderer.vector.vertex.VertexAttributes

data class VertexType(
    val material: Material,
    val colorFormat: ColorFormat?,
    val hasOpacity: Boolean,
    val position: VectorFormat
) {

    /**
     * Delegates entirely to the material, passing a null colorFormat through unchanged.
     */
    fun createVertexAttributes(): VertexAttributes = material.createVertexAttributes(position, colorFormat, hasOpacity)
}
