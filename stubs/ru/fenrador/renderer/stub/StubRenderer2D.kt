// Stand-in for a GPU backend, which is the library's caller and is not rebuilt here:
// a 2D renderer that keeps its matrices and the graphics it is given to draw.
package ru.fenrador.renderer.stub

import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.renderer.Renderer2D
import ru.fenrador.renderer.RendererEnvironment
import ru.fenrador.renderer.vector.VectorGraphic2D

class StubRenderer2D : StubRenderer(), Renderer2D, RendererEnvironment {
    override var viewMatrix = Matrix3f.IDENTITY
    override var projectionMatrix = Matrix3f.IDENTITY
    val drawn = mutableListOf<Pair<VectorGraphic2D, Matrix3f>>()

    override fun draw(graphic: VectorGraphic2D, transform: Matrix3f) {
        drawn += graphic to transform
    }
}
