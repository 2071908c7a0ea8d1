// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// a box as the quad of its corners (min; max x, min y; max; min x, max y).
package ru.fenrador.math.vector

import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.geometry.Quad
import ru.fenrador.math.vector.float32.Vector2f

fun Box2f.toQuad(): Quad<Vector2f> = Quad(min, Vector2f(max.x, min.y), max, Vector2f(min.x, max.y))

@JvmName("toQuadOf")
fun toQuad(box: Box2f): Quad<Vector2f> = box.toQuad()
