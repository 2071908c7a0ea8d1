/*
 * Position layouts, each giving how many floats one vector occupies.
 */
package ru.fenrador.renderer.vector.vertex

enum class VectorFormat(val components:Int) {
    VECTOR_2D(2),
    VECTOR_3D(3)
}
