/*
 * Pairs a material and vertex data with a Matrix3f transform that defaults to identity.
 */
package ru.fenrador.renderer.vector

import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.renderer.material.Material
import ru.fenrador.renderer.vector.vertex.VectorFormat
import ru.fenrador.renderer.vector.vertex.VertexData

data class VectorShape2D(
    val material: Material,
    val vertexData: VertexData,
    val transform: Matrix3f = Matrix3f.IDENTITY,
) {
    /**
     * Runs on each construction, copy() included, and throws IllegalArgumentException naming both
     * formats unless the vertex positions are VECTOR_2D.
     */
    init {
        val attributes = vertexData.vertices.attributes
        require(VectorFormat.VECTOR_2D == attributes.position) {
            "Vertex position expected ${VectorFormat.VECTOR_2D}, but actual: ${attributes.position}"
        }
    }
}
