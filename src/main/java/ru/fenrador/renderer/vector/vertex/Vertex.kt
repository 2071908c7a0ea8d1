/*
 * Holds a vertex as an ordered, serializable list of attributes; the vararg constructor copies its
 * arguments into a list.
 */
package ru.fenrador.renderer.vector.vertex

import kotlinx.serialization.Serializable

@Serializable
data class Vertex(val attributes: List<VertexAttribute>) {

    constructor(vararg attributes: VertexAttribute) : this(attributes.toList())
}
