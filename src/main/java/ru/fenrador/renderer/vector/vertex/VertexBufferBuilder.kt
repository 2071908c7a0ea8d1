/*
 * Writes 2D triangles and quads into a VertexArrayAccess as a plain triangle list. Each call fills
 * consecutive slots starting at vertexIndex and returns the index just past the last slot it
 * wrote. Each quad becomes two triangles that share the pos00–pos11 diagonal, so it takes six
 * slots, while a triangle takes three. Callers chain calls by passing each returned index into the
 * next call. The Quad and Triangle overloads only unpack the corners and forward them.
 */
package ru.fenrador.renderer.vector.vertex

import ru.fenrador.math.geometry.Quad
import ru.fenrador.math.geometry.Triangle
import ru.fenrador.math.vector.float32.Vector2f

object VertexBufferBuilder {

    /**
     * Corners map as v0→pos00, v1→pos10, v2→pos11, v3→pos01, so v0 and v2 are the diagonal the
     * quad is split along.
     */
    fun texturedQuad(vertexArray: VertexArrayAccess, vertexIndex: Int, quad: Quad<Vector2f>): Int {
        return texturedQuad(
            vertexArray,
            vertexIndex,
            quad.v0,
            quad.v1,
            quad.v2,
            quad.v3,
        )
    }

    fun quad(vertexArray: VertexArrayAccess, vertexIndex: Int, quad: Quad<Vector2f>): Int {
        return quad(
            vertexArray,
            vertexIndex,
            quad.v0,
            quad.v1,
            quad.v2,
            quad.v3,
        )
    }

    /**
     * The default texture coordinates put texture (0,0) at pos00 and (1,1) at pos11, so the whole
     * texture is stretched once over the quad.
     */
    fun texturedQuad(
        vertexArray: VertexArrayAccess,
        vertexIndex: Int,
        pos00: Vector2f,
        pos10: Vector2f,
        pos11: Vector2f,
        pos01: Vector2f,
        tex00: Vector2f = Vector2f(0f, 0f),
        tex10: Vector2f = Vector2f(1f, 0f),
        tex11: Vector2f = Vector2f(1f, 1f),
        tex01: Vector2f = Vector2f(0f, 1f),
    ): Int {
        // The first triangle is 00, 01, 11 and the second is 00, 11, 10. For unit-square corners,
        // both triangles have a signed area of −1, so they share one winding. For example, a
        // vertexIndex of 12 fills slots 12–17 and returns 18.
        vertexArray.setPosition2(vertexIndex + 0, pos00.x, pos00.y)
        vertexArray.setTextureCoord2(vertexIndex + 0, tex00.x, tex00.y)
        vertexArray.setPosition2(vertexIndex + 1, pos01.x, pos01.y)
        vertexArray.setTextureCoord2(vertexIndex + 1, tex01.x, tex01.y)
        vertexArray.setPosition2(vertexIndex + 2, pos11.x, pos11.y)
        vertexArray.setTextureCoord2(vertexIndex + 2, tex11.x, tex11.y)

        vertexArray.setPosition2(vertexIndex + 3, pos00.x, pos00.y)
        vertexArray.setTextureCoord2(vertexIndex + 3, tex00.x, tex00.y)
        vertexArray.setPosition2(vertexIndex + 4, pos11.x, pos11.y)
        vertexArray.setTextureCoord2(vertexIndex + 4, tex11.x, tex11.y)
        vertexArray.setPosition2(vertexIndex + 5, pos10.x, pos10.y)
        vertexArray.setTextureCoord2(vertexIndex + 5, tex10.x, tex10.y)

        return vertexIndex + 6
    }

    /**
     * This uses the same six-slot layout as texturedQuad but writes only positions, so the texture
     * coordinates of these slots are not touched.
     */
    fun quad(
        vertexArray: VertexArrayAccess,
        vertexIndex: Int,
        pos00: Vector2f,
        pos10: Vector2f,
        pos11: Vector2f,
        pos01: Vector2f,
    ): Int {
        vertexArray.setPosition2(vertexIndex + 0, pos00.x, pos00.y)
        vertexArray.setPosition2(vertexIndex + 1, pos01.x, pos01.y)
        vertexArray.setPosition2(vertexIndex + 2, pos11.x, pos11.y)

        vertexArray.setPosition2(vertexIndex + 3, pos00.x, pos00.y)
        vertexArray.setPosition2(vertexIndex + 4, pos11.x, pos11.y)
        vertexArray.setPosition2(vertexIndex + 5, pos10.x, pos10.y)

        return vertexIndex + 6
    }

    fun triangle(vertexArray: VertexArrayAccess, vertexIndex: Int, positions: Triangle<Vector2f>): Int {
        return triangle(
            vertexArray,
            vertexIndex,
            positions.v0,
            positions.v1,
            positions.v2,
        )
    }

    fun texturedTriangle(vertexArray: VertexArrayAccess, vertexIndex: Int, positions: Triangle<Vector2f>, textures: Triangle<Vector2f>): Int {
        return texturedTriangle(
            vertexArray,
            vertexIndex,
            positions.v0,
            positions.v1,
            positions.v2,
            textures.v0,
            textures.v1,
            textures.v2,
        )
    }

    /**
     * The corners are written in the order given, with no reordering, so the winding is whatever
     * the caller supplies.
     */
    fun triangle(
        vertexArray: VertexArrayAccess,
        vertexIndex: Int,
        pos0: Vector2f,
        pos1: Vector2f,
        pos2: Vector2f,
    ): Int {
        vertexArray.setPosition2(vertexIndex + 0, pos0.x, pos0.y)
        vertexArray.setPosition2(vertexIndex + 1, pos1.x, pos1.y)
        vertexArray.setPosition2(vertexIndex + 2, pos2.x, pos2.y)

        return vertexIndex + 3
    }

    fun texturedTriangle(
        vertexArray: VertexArrayAccess,
        vertexIndex: Int,
        pos0: Vector2f,
        pos1: Vector2f,
        pos2: Vector2f,
        tex0: Vector2f,
        tex1: Vector2f,
        tex2: Vector2f
    ): Int {
        // All positions are set before the texture coordinates, which is harmless because each
        // setter writes only its own slot.
        vertexArray.setPosition2(vertexIndex + 0, pos0.x, pos0.y)
        vertexArray.setPosition2(vertexIndex + 1, pos1.x, pos1.y)
        vertexArray.setPosition2(vertexIndex + 2, pos2.x, pos2.y)

        vertexArray.setTextureCoord2(vertexIndex + 0, tex0.x, tex0.y)
        vertexArray.setTextureCoord2(vertexIndex + 1, tex1.x, tex1.y)
        vertexArray.setTextureCoord2(vertexIndex + 2, tex2.x, tex2.y)

        return vertexIndex + 3
    }

}
