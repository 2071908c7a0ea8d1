/*
 * Pairs a material and vertex data with a Matrix4f transform that defaults to identity.
 */
package ru.fenrador.renderer.vector

import ru.fenrador.math.quad_matrix.float32.Matrix4f
import ru.fenrador.renderer.material.Material
import ru.fenrador.renderer.vector.vertex.VectorFormat
import ru.fenrador.renderer.vector.vertex.VertexData

data class VectorShape3D(
    val material: Material,
    val vertexData: VertexData,
    val transform: Matrix4f = Matrix4f.IDENTITY,
) {
    /**
     * Runs on each construction, copy() included, and throws IllegalArgumentException naming both
     * formats unless the vertex positions are VECTOR_3D.
     */
    init {
        val attributes = vertexData.vertices.attributes
        require(VectorFormat.VECTOR_3D == attributes.position) {
            "Vertex position expected ${VectorFormat.VECTOR_3D}, but actual: ${attributes.position}"
        }
    }
}
