// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// turns 2D shapes into triangles covering them. Polygons are triangulated by jts-core's PolygonTriangulator;
// lines, curves and contours become bands of the given thickness centred on their path, with mitred joins.
package ru.fenrador.math.geometry.builder

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.triangulate.polygon.PolygonTriangulator
import ru.fenrador.math.angle.float32.RadianFloat
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.curve.float32.ParametricCurve2f
import ru.fenrador.math.geometry.Line
import ru.fenrador.math.geometry.Polygon
import ru.fenrador.math.geometry.Triangle
import ru.fenrador.math.straight_line.float32.LineSegment2f
import ru.fenrador.math.vector.float32.Vector2f
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

object Triangulator {
    private const val HALF_PI = (PI / 2).toFloat()
    private const val CORNER_STEPS = 16

    class PolygonWithContour(val body: List<Triangle<Vector2f>>, val border: List<Triangle<Vector2f>>)

    fun polygon(polygon: Polygon<Vector2f>): List<Triangle<Vector2f>> {
        val ring = (polygon.vertices + polygon.vertices.first()).map { Coordinate(it.x.toDouble(), it.y.toDouble()) }
        val triangles = PolygonTriangulator.triangulate(GeometryFactory().createPolygon(ring.toTypedArray()))
        return (0 until triangles.numGeometries).map { index ->
            val corners = triangles.getGeometryN(index).coordinates.map { Vector2f(it.x.toFloat(), it.y.toFloat()) }
            Triangle(corners[0], corners[1], corners[2])
        }
    }

    fun polygonWithContour(polygon: Polygon<Vector2f>, thick: Float, mode: BorderMode): PolygonWithContour {
        return PolygonWithContour(polygon(polygon), band(polygon.vertices, thick, closed = true))
    }

    fun circle(center: Vector2f, rangeInside: Float, rangeOutside: Float, steps: Int): List<Triangle<Vector2f>> {
        return arc(center, rangeInside, rangeOutside, steps, 0f, 4 * HALF_PI)
    }

    fun arc(center: Vector2f, rangeInside: Float, rangeOutside: Float, steps: Int, startAngle: RadianFloat, finishAngle: RadianFloat): List<Triangle<Vector2f>> {
        return arc(center, rangeInside, rangeOutside, steps, startAngle.value, finishAngle.value)
    }

    // angles in radians; a disk sector when rangeInside is 0, a ring sector otherwise
    fun arc(center: Vector2f, rangeInside: Float, rangeOutside: Float, steps: Int, startAngle: Float, finishAngle: Float): List<Triangle<Vector2f>> {
        val outside = arcPoints(center, rangeOutside, steps, startAngle, finishAngle)
        if (rangeInside <= 0f) return fan(center, outside)
        val inside = arcPoints(center, rangeInside, steps, startAngle, finishAngle)
        return (0 until steps).flatMap { quad(inside[it], outside[it], outside[it + 1], inside[it + 1]) }
    }

    fun point(center: Vector2f, diameter: Float, steps: Int): List<Triangle<Vector2f>> {
        return circle(center, 0f, diameter / 2, steps)
    }

    fun line(line: Line<Vector2f>, thick: Float): List<Triangle<Vector2f>> {
        return band(line.points, thick, closed = false)
    }

    fun segment(line: LineSegment2f, thick: Float): List<Triangle<Vector2f>> {
        return band(listOf(line.start, line.end), thick, closed = false)
    }

    fun curve(curve: ParametricCurve2f, thick: Float, parts: Int): List<Triangle<Vector2f>> {
        return band(sample(curve, parts), thick, closed = false)
    }

    // the curve's band, and a head whose tip is the curve's end
    fun arrow(curve: ParametricCurve2f, lineThick: Float, arrowMode: ArrowMode, parts: Int): List<Triangle<Vector2f>> {
        val points = sample(curve, parts)
        val tip = points.last()
        val direction = (tip - points[points.size - 2]).normalize()
        val size = arrowMode.headSize(lineThick)
        val base = tip - direction * size
        val side = Vector2f(-direction.y, direction.x) * (size / 2)
        return band(points, lineThick, closed = false) + Triangle(base - side, tip, base + side)
    }

    // corners: left top at min, right bottom at max
    fun roundRect(area: Box2f, leftTopRange: Float, rightTopRange: Float, rightBottomRange: Float, leftBottomRange: Float): List<Triangle<Vector2f>> {
        val (min, max) = area
        val outline = arcPoints(Vector2f(min.x + leftTopRange, min.y + leftTopRange), leftTopRange, CORNER_STEPS, 2 * HALF_PI, 3 * HALF_PI) +
                arcPoints(Vector2f(max.x - rightTopRange, min.y + rightTopRange), rightTopRange, CORNER_STEPS, 3 * HALF_PI, 4 * HALF_PI) +
                arcPoints(Vector2f(max.x - rightBottomRange, max.y - rightBottomRange), rightBottomRange, CORNER_STEPS, 0f, HALF_PI) +
                arcPoints(Vector2f(min.x + leftBottomRange, max.y - leftBottomRange), leftBottomRange, CORNER_STEPS, HALF_PI, 2 * HALF_PI)
        return fan(Vector2f((min.x + max.x) / 2, (min.y + max.y) / 2), outline + outline.first())
    }

    private fun sample(curve: ParametricCurve2f, parts: Int): List<Vector2f> = (0..parts).map { curve.point(it.toFloat() / parts) }

    private fun arcPoints(center: Vector2f, range: Float, steps: Int, startAngle: Float, finishAngle: Float): List<Vector2f> =
        (0..steps).map {
            val angle = startAngle + (finishAngle - startAngle) * it / steps
            Vector2f(center.x + range * cos(angle), center.y + range * sin(angle))
        }

    private fun fan(center: Vector2f, points: List<Vector2f>): List<Triangle<Vector2f>> = points.zipWithNext { a, b -> Triangle(center, a, b) }

    private fun quad(a: Vector2f, b: Vector2f, c: Vector2f, d: Vector2f): List<Triangle<Vector2f>> = listOf(Triangle(a, b, c), Triangle(a, c, d))

    // a band of the given thickness centred on the path through the points
    private fun band(points: List<Vector2f>, thick: Float, closed: Boolean): List<Triangle<Vector2f>> {
        val last = points.size - 1
        val offsets = points.indices.map { i ->
            val previous = if (i > 0) points[i - 1] else if (closed) points[last] else null
            val next = if (i < last) points[i + 1] else if (closed) points[0] else null
            val normalBefore = previous?.let { normal(it, points[i]) }
            val normalAfter = next?.let { normal(points[i], it) }
            val side = normalBefore ?: normalAfter!!
            val miter = (side + (normalAfter ?: side)).normalize()
            miter * (thick / 2 / (miter.x * side.x + miter.y * side.y))
        }
        val edges = if (closed) points.size else last
        return (0 until edges).flatMap { i ->
            val j = (i + 1) % points.size
            quad(points[i] - offsets[i], points[i] + offsets[i], points[j] + offsets[j], points[j] - offsets[j])
        }
    }

    private fun normal(from: Vector2f, to: Vector2f): Vector2f = (to - from).normalize().let { Vector2f(-it.y, it.x) }

    private operator fun Vector2f.plus(other: Vector2f): Vector2f = Vector2f(x + other.x, y + other.y)

    private operator fun Vector2f.times(scale: Float): Vector2f = Vector2f(x * scale, y * scale)
}
