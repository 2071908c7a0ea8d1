/*
 * Contract for vertex data that can be encoded as floats, into a given or new array.
 */
package ru.fenrador.renderer.vector.vertex

interface VertexAttribute {
    fun encodeTo(target: FloatArray, offset: Int): Int
    fun encode(): FloatArray
}
