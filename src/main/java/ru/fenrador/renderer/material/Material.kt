/*
 * Declares the contract for materials: each one builds VertexAttributes from the vertex formats it
 * is given.
 */
package ru.fenrador.renderer.material

import ru.fenrador.renderer.vector.vertex.ColorFormat
import ru.fenrador.renderer.vector.vertex.VectorFormat
import ru.fenrador.renderer.vector.vertex.VertexAttributes

interface Material {
    /**
     * vertexColorFormat may be null, and vertex opacity is passed as a separate flag.
     */
    fun createVertexAttributes(positionFormat: VectorFormat, vertexColorFormat:ColorFormat?,hasVertexOpacity:Boolean) : VertexAttributes
}
