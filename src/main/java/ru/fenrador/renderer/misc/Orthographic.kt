package ru.fenrador.renderer.misc

import ru.fenrador.math.axis_aligned.float32.Dimension2f
import ru.fenrador.math.axis_aligned.float32.Dimension3f
import ru.fenrador.math.axis_aligned.int32.Dimension2i
import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.math.quad_matrix.float32.Matrix4f

/**
 * Orthographic projections: the visible area is mapped onto clip space [-1, 1].
 * left goes to x = -1, right to x = 1, bottom to y = -1, top to y = 1.
 */
fun Matrix3f.Companion.orthographic(left: Float, right: Float, bottom: Float, top: Float): Matrix3f {
    val (scaleX, offsetX) = toClip(Pair(left, right))
    val (scaleY, offsetY) = toClip(Pair(bottom, top))
    return Matrix3f(listOf(scaleX, 0f, offsetX, 0f, scaleY, offsetY, 0f, 0f, 1f))
}

/**
 * The area is [0, width] x [0, height], or centered on 0; with yDown the top of the area is its smallest y.
 */
fun Matrix3f.Companion.orthographic(dimension: Dimension2f, centered: Boolean, yDown: Boolean): Matrix3f {
    val (left, right) = visibleRange(dimension.width, centered, false)
    val (bottom, top) = visibleRange(dimension.height, centered, yDown)
    return orthographic(left, right, bottom, top)
}

fun Matrix3f.Companion.orthographic(dimension: Dimension2i, yDown: Boolean): Matrix3f {
    return orthographic(Dimension2f(dimension.width.toFloat(), dimension.height.toFloat()), false, yDown)
}

/**
 * As the 2D form; the depth [0, depth], or centered on 0, goes to z from -1 to 1.
 */
fun Matrix4f.Companion.orthographic(dimension: Dimension3f, centered: Boolean, yDown: Boolean): Matrix4f {
    val (scaleX, offsetX) = toClip(visibleRange(dimension.width, centered, false))
    val (scaleY, offsetY) = toClip(visibleRange(dimension.height, centered, yDown))
    val (scaleZ, offsetZ) = toClip(visibleRange(dimension.depth, centered, false))
    return Matrix4f(listOf(
        scaleX, 0f, 0f, offsetX,
        0f, scaleY, 0f, offsetY,
        0f, 0f, scaleZ, offsetZ,
        0f, 0f, 0f, 1f,
    ))
}

// the values of one axis that go to -1 and to 1
private fun visibleRange(size: Float, centered: Boolean, reversed: Boolean): Pair<Float, Float> {
    val low = if (centered) -size / 2 else 0f
    return if (reversed) Pair(low + size, low) else Pair(low, low + size)
}

// scale and offset that take from to -1 and to to 1
private fun toClip(range: Pair<Float, Float>): Pair<Float, Float> {
    val (from, to) = range
    return Pair(2f / (to - from), -(to + from) / (to - from))
}
