// Stand-in for a GPU backend, which is the library's caller and is not rebuilt here:
// a 3D renderer that keeps its matrices and the graphics it is given to draw.
package ru.fenrador.renderer.stub

import ru.fenrador.math.quad_matrix.float32.Matrix4f
import ru.fenrador.renderer.Renderer3D
import ru.fenrador.renderer.vector.VectorGraphic3D

class StubRenderer3D : StubRenderer(), Renderer3D {
    override var viewMatrix = Matrix4f.IDENTITY
    override var projectionMatrix = Matrix4f.IDENTITY
    val drawn = mutableListOf<Pair<VectorGraphic3D, Matrix4f>>()

    override fun draw(graphic: VectorGraphic3D, transform: Matrix4f) {
        drawn += graphic to transform
    }
}
