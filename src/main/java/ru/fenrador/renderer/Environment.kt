/*
 * Holds the scene-wide render settings as one immutable value; the defaults are identity view and
 * projection matrices, purple background, gray ambient and a light at Vector3f.ONE.
 */
package ru.fenrador.renderer

import ru.fenrador.math.color.Color
import ru.fenrador.math.color.Colors
import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.math.vector.float32.Vector3f

data class Environment(val viewMatrix: Matrix3f = Matrix3f.IDENTITY,
                       val projectionMatrix: Matrix3f = Matrix3f.IDENTITY,
                       val backgroundColor: Color = Colors.PURPLE,
                       val ambientColor: Color = Colors.GRAY,
                       val lightPosition: Vector3f = Vector3f.ONE
)
