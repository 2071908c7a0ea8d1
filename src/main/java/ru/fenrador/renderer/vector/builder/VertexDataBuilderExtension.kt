/*
 * Turns 2D and 3D shapes into vertex data. Implementers supply the abstract primitives, and every
 * default method here ends in the four-lambda addQuad or the three-lambda addTriangle. Each lambda
 * fills one vertex's VertexBuilder with a position and, depending on the overload, a texture
 * coordinate, colour or tangent. Larger shapes are first split by Triangulator into a list of 2D
 * triangles and then sent one by one through addTriangle2f, so they carry positions only. No state
 * is held here, so the order of calls is the order in which primitives are emitted.
 */
package ru.fenrador.renderer.vector.builder

import ru.fenrador.math.angle.float32.DegreeFloat
import ru.fenrador.math.angle.float32.RadianFloat
import ru.fenrador.math.axis_aligned.float32.Box2f
import ru.fenrador.math.color.Color
import ru.fenrador.math.curve.float32.ParametricCurve2f
import ru.fenrador.math.geometry.Line
import ru.fenrador.math.geometry.Polygon
import ru.fenrador.math.geometry.Quad
import ru.fenrador.math.geometry.Triangle
import ru.fenrador.math.geometry.builder.ArrowMode
import ru.fenrador.math.geometry.builder.BorderMode
import ru.fenrador.math.geometry.builder.Triangulator
import ru.fenrador.math.geometry.builder.UniformArrowMode
import ru.fenrador.math.straight_line.float32.LineSegment2f
import ru.fenrador.math.vector.toQuad
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.float32.Vector3f
import ru.fenrador.renderer.vector.vertex.Vertex

interface VertexDataBuilderExtension {
    /**
     * Takes ready-made vertices rather than builder callbacks; none of the default methods below
     * call this or addTriangleVertex.
     */
    fun addQuadVertex(quad: Quad<Vertex>)
    fun addTriangleVertex(triangle: Triangle<Vertex>)

    /**
     * Corners go to addQuad in the order p00, p10, p11, p01. The optional callback runs after the
     * position is set and receives that corner's position, so it can derive other attributes from
     * it or overwrite the position.
     */
    fun addQuad2f(p00: Vector2f, p10: Vector2f, p11: Vector2f, p01: Vector2f, builder: ((VertexBuilder, Vector2f) -> Unit)? = null) {
        addQuad(
            {
                it.setPosition2(p00)
                builder?.invoke(it, p00)
            },
            {
                it.setPosition2(p10)
                builder?.invoke(it, p10)
            },
            {
                it.setPosition2(p11)
                builder?.invoke(it, p11)
            },
            {
                it.setPosition2(p01)
                builder?.invoke(it, p01)
            },
        )
    }

    /**
     * Same as the 2D variant but sets a three-component position; the callback receives the
     * corner's Vector3f.
     */
    fun addQuad3f(p00: Vector3f, p10: Vector3f, p11: Vector3f, p01: Vector3f, builder: ((VertexBuilder, Vector3f) -> Unit)? = null) {
        addQuad(
            {
                it.setPosition3(p00)
                builder?.invoke(it, p00)
            },
            {
                it.setPosition3(p10)
                builder?.invoke(it, p10)
            },
            {
                it.setPosition3(p11)
                builder?.invoke(it, p11)
            },
            {
                it.setPosition3(p01)
                builder?.invoke(it, p01)
            },
        )
    }

    /**
     * The implementation calls this single callback for each vertex, passing an index so one
     * lambda can tell the vertices apart.
     */
    fun addQuad(builder: (vertexBuilder:VertexBuilder, index:Int) -> Unit)
    fun addTriangle(builder: (vertexBuilder:VertexBuilder, index:Int) -> Unit)

    /**
     * Each lambda fills exactly one vertex, v0 through v2 in the order given; the defaults below
     * build on this form.
     */
    fun addTriangle(v0: (vertexBuilder: VertexBuilder) -> Unit, v1: (vertexBuilder: VertexBuilder) -> Unit, v2: (vertexBuilder: VertexBuilder) -> Unit)
    fun addQuad(
        v0: (vertexBuilder: VertexBuilder) -> Unit,
        v1: (vertexBuilder: VertexBuilder) -> Unit,
        v2: (vertexBuilder: VertexBuilder) -> Unit,
        v3: (vertexBuilder: VertexBuilder) -> Unit
    )

    //  CONVENIENT SYNTAX SUGAR

    fun addQuad2f(positions: Quad<Vector2f>) {
        // The Quad's v0..v3 map to p00, p10, p11, p01, so its vertex order becomes the corner
        // order. No callback is passed, so only positions are set.
        addQuad2f(
            positions.v0,
            positions.v1,
            positions.v2,
            positions.v3,
        )
    }

    fun addQuad2f(
        p00: Vector2f,
        p10: Vector2f,
        p11: Vector2f,
        p01: Vector2f,

        t00: Vector2f,
        t10: Vector2f,
        t11: Vector2f,
        t01: Vector2f,
        generateTangent: Boolean = true
    ) {
        // The tangent is the unit direction of the first edge p00 to p10 and is shared by all four
        // vertices. For example, p00=(0,0) and p10=(4,0) give (1,0). When generateTangent is
        // false, setTangent2 is never called, and the builder keeps whatever tangent it had.
        val tangent = if (generateTangent) (p10 - p00).normalize() else null
        addQuad(
            {
                it.setPosition2(p00)
                it.setTextureCoord2(t00)
                if (tangent != null) {
                    it.setTangent2(tangent)
                }
            },
            {
                it.setPosition2(p10)
                it.setTextureCoord2(t10)
                if (tangent != null) {
                    it.setTangent2(tangent)
                }
            },
            {
                it.setPosition2(p11)
                it.setTextureCoord2(t11)
                if (tangent != null) {
                    it.setTangent2(tangent)
                }
            },
            {
                it.setPosition2(p01)
                it.setTextureCoord2(t01)
                if (tangent != null) {
                    it.setTangent2(tangent)
                }
            }
        )
    }

    fun addQuad2f(
        p00: Vector2f,
        p10: Vector2f,
        p11: Vector2f,
        p01: Vector2f,

        t00: Vector2f,
        t10: Vector2f,
        t11: Vector2f,
        t01: Vector2f,

        c00: Color,
        c10: Color,
        c11: Color,
        c01: Color,
        generateTangent: Boolean = true
    ) {
        // Same single first-edge tangent as the textured overload above, with a colour also set
        // per corner.
        val tangent = if (generateTangent) (p10 - p00).normalize() else null
        addQuad(
            {
                it.setPosition2(p00)
                it.setTextureCoord2(t00)
                it.setColor(c00)
                if (tangent != null) {
                    it.setTangent2(tangent)
                }
            },
            {
                it.setPosition2(p10)
                it.setTextureCoord2(t10)
                it.setColor(c10)
                if (tangent != null) {
                    it.setTangent2(tangent)
                }
            },
            {
                it.setPosition2(p11)
                it.setTextureCoord2(t11)
                it.setColor(c11)
                if (tangent != null) {
                    it.setTangent2(tangent)
                }
            },
            {
                it.setPosition2(p01)
                it.setTextureCoord2(t01)
                it.setColor(c01)
                if (tangent != null) {
                    it.setTangent2(tangent)
                }
            }
        )
    }

    fun addQuad2f(
        p00: Vector2f,
        p10: Vector2f,
        p11: Vector2f,
        p01: Vector2f,
        color: Color
    ) {
        // Expands one colour into four equal corner colours and resolves to the overload without
        // texture coordinates.
        addQuad2f(p00, p10, p11, p01, color, color, color, color)
    }

    fun addQuad2f(
        p00: Vector2f,
        p10: Vector2f,
        p11: Vector2f,
        p01: Vector2f,

        c00: Color,
        c10: Color,
        c11: Color,
        c01: Color,
    ) {
        // Sets only position and colour, with no texture coordinate or tangent.
        addQuad(
            {
                it.setPosition2(p00)
                it.setColor(c00)
            },
            {
                it.setPosition2(p10)
                it.setColor(c10)
            },
            {
                it.setPosition2(p11)
                it.setColor(c11)
            },
            {
                it.setPosition2(p01)
                it.setColor(c01)
            }
        )
    }

    /**
     * Unpacks both quads in v0..v3 order. The tangent, if generated, follows positions.v0 to
     * positions.v1.
     */
    fun addQuad2f(positions: Quad<Vector2f>, textures: Quad<Vector2f>, generateTangent: Boolean = true) {
        addQuad2f(
            positions.v0,
            positions.v1,
            positions.v2,
            positions.v3,

            textures.v0,
            textures.v1,
            textures.v2,
            textures.v3,

            generateTangent
        )
    }

    /**
     * The single colour is repeated for all four corners. The texture coordinates and the optional
     * tangent are handled as in the per-corner overload.
     */
    fun addQuad2f(positions: Quad<Vector2f>, textures: Quad<Vector2f>, color: Color, generateTangent: Boolean = true) {
        addQuad2f(
            positions.v0,
            positions.v1,
            positions.v2,
            positions.v3,

            textures.v0,
            textures.v1,
            textures.v2,
            textures.v3,

            color, color, color, color,
            generateTangent
        )
    }

    /**
     * Unpacks the triangle into the positions-only overload.
     */
    fun addTriangle2f(positions: Triangle<Vector2f>) {
        addTriangle2f(
            positions.v0,
            positions.v1,
            positions.v2,
        )
    }

    fun addTriangle2f(
        pos0: Vector2f,
        pos1: Vector2f,
        pos2: Vector2f,
    ) {
        // Only positions are written.
        addTriangle(
            { it.setPosition2(pos0) },
            { it.setPosition2(pos1) },
            { it.setPosition2(pos2) },
        )
    }

    fun addTriangle2f(
        pos0: Vector2f,
        pos1: Vector2f,
        pos2: Vector2f,
        color: Color
    ) {
        // The same colour is written to all three vertices.
        addTriangle(
            {
                it.setPosition2(pos0)
                it.setColor(color)
            },
            {
                it.setPosition2(pos1)
                it.setColor(color)
            },
            {
                it.setPosition2(pos2)
                it.setColor(color)
            },
        )
    }

    /**
     * Each vertex gets its own colour, so the implementation can blend between c0, c1 and c2.
     */
    fun addTriangle2f(
        pos0: Vector2f,
        pos1: Vector2f,
        pos2: Vector2f,

        c0: Color,
        c1: Color,
        c2: Color,
    ) {
        addTriangle(
            {
                it.setPosition2(pos0)
                it.setColor(c0)
            },
            {
                it.setPosition2(pos1)
                it.setColor(c1)
            },
            {
                it.setPosition2(pos2)
                it.setColor(c2)
            },
        )
    }


    fun addTriangle2f(
        p0: Vector2f,
        p1: Vector2f,
        p2: Vector2f,

        t0: Vector2f,
        t1: Vector2f,
        t2: Vector2f,

        generateTangent: Boolean = true
    ) {
        // As with quads, one tangent is taken from the first edge pos0 to pos1 and shared by all
        // three vertices. For example, p0=(1,1) and p1=(1,3) give (0,1).
        val tangent = if (generateTangent) (p1 - p0).normalize() else null
        addTriangle(
            {
                it.setPosition2(p0)
                it.setTextureCoord2(t0)
                if (tangent != null) {
                    it.setTangent2(tangent)
                }
            },
            {
                it.setPosition2(p1)
                it.setTextureCoord2(t1)
                if (tangent != null) {
                    it.setTangent2(tangent)
                }
            },
            {
                it.setPosition2(p2)
                it.setTextureCoord2(t2)
                if (tangent != null) {
                    it.setTangent2(tangent)
                }
            }
        )
    }

    /**
     * Unpacks both triangles in v0..v2 order and passes generateTangent through.
     */
    fun addTriangle2f(positions: Triangle<Vector2f>, textures: Triangle<Vector2f>, generateTangent: Boolean = true) {
        addTriangle2f(
            positions.v0,
            positions.v1,
            positions.v2,

            textures.v0,
            textures.v1,
            textures.v2,

            generateTangent
        )
    }

    /**
     * Resolves to the uniform-colour triangle overload.
     */
    fun addTriangle2f(positions: Triangle<Vector2f>, color: Color) {
        addTriangle2f(
            positions.v0,
            positions.v1,
            positions.v2,

            color
        )
    }

    /**
     * Resolves to the four-equal-colours quad path.
     */
    fun addQuad2f(positions: Quad<Vector2f>, color: Color) {
        addQuad2f(
            positions.v0,
            positions.v1,
            positions.v2,
            positions.v3,

            color
        )
    }

    fun addBox2f(positions: Box2f) {
        // Corner order comes from Box2f.toQuad. This path sets positions only, with no texture
        // coordinates or tangent.
        addQuad2f(positions.toQuad())
    }

    fun addBox2f(positions: Box2f, texturePositions: Box2f) {
        // Passes through the textured quad overload with generateTangent left at true. Each vertex
        // therefore gets a tangent along the box quad's first edge.
        addQuad2f(positions.toQuad(), texturePositions.toQuad())
    }


    /**
     * Alias of addBox2f with identical output.
     */
    fun addRect(positions: Box2f) {
        addBox2f(positions)
    }

    /**
     * Alias of the textured addBox2f.
     */
    fun addRect(positions: Box2f, texturePositions: Box2f) {
        addBox2f(positions, texturePositions)
    }


    fun addTriangleList2f(triangleList: List<Triangle<Vector2f>>) {
        // Emits one addTriangle call per element in list order. An empty list emits nothing.
        triangleList.forEach {
            addTriangle2f(it)
        }
    }


    fun addQuadList2f(quadList: List<Quad<Vector2f>>) {
        // Each quad goes through the positions-only addQuad2f, one call per element.
        quadList.forEach {
            addQuad2f(it)
        }
    }

    fun addCurve2f(curve: ParametricCurve2f, thick: Float = 2f, parts: Int = 128) {
        // thick and parts are passed straight to Triangulator.curve. The resulting triangles carry
        // positions only.
        addTriangleList2f(Triangulator.curve(curve, thick, parts))
    }

    fun addArrow2f(
        curve: ParametricCurve2f,
        lineThick: Float = 2f,
        arrowMode: ArrowMode = UniformArrowMode(),
        parts: Int = 128,
    ) {
        // The arrow's shape comes entirely from Triangulator.arrow with the given mode. A
        // UniformArrowMode is created for each call when none is passed.
        addTriangleList2f(Triangulator.arrow(curve, lineThick, arrowMode, parts))
    }

    fun addPoint2f(center: Vector2f, diameter: Float = 2f, steps: Int = 16) {
        // diameter and steps go to Triangulator.point unchanged. With the defaults, the point is
        // built from 16 steps at diameter 2.
        addTriangleList2f(Triangulator.point(center, diameter, steps))
    }

    fun addPolygon2f(polygon: Polygon<Vector2f>) {
        addTriangleList2f(Triangulator.polygon(polygon))
    }

    fun addLine2f(line: Line<Vector2f>, thick: Float = 2f) {
        addTriangleList2f(Triangulator.line(line, thick))
    }

    fun addLine2f(line: LineSegment2f, thick: Float = 2f) {
        addTriangleList2f(Triangulator.segment(line, thick))
    }

    fun addCircle2f(
        center: Vector2f,
        rangeOutside: Float,
        rangeInside: Float = 0f,
        steps: Int = 64,
    ) {
        // Triangulator.circle takes the inner radius before the outer one, the reverse of this
        // method's parameter order, so the arguments are swapped here. The default inner range of
        // 0 is passed as given.
        addTriangleList2f(
            Triangulator.circle(center, rangeInside, rangeOutside, steps)
        )
    }

    fun addArc2f(
        center: Vector2f,
        rangeOutside: Float,
        rangeInside: Float = 0f,
        startAngle: RadianFloat,
        finishAngle: RadianFloat,
        steps: Int = 64,
    ) {
        // Triangulator.arc takes the inner range first and steps before the angles, so the
        // parameters are reordered here. Because rangeInside has a default but sits before the
        // required angles, callers must name the angle arguments to skip it.
        addTriangleList2f(
            Triangulator.arc(center, rangeInside, rangeOutside, steps, startAngle, finishAngle)
        )
    }

    fun addArc2f(
        center: Vector2f,
        rangeOutside: Float,
        rangeInside: Float = 0f,
        startAngle: DegreeFloat,
        finishAngle: DegreeFloat,
        steps: Int = 64,
    ) {
        // Converts both degree angles to radians and delegates to the radian overload, which is
        // chosen by the angle argument types.
        addArc2f(center, rangeOutside, rangeInside, startAngle.toRadian(), finishAngle.toRadian(), steps)
    }


    fun addPolygonContour(polygon: Polygon<Vector2f>, contourThick: Float = 2f, mode: BorderMode = BorderMode.CENTER): Triangulator.PolygonWithContour {
        // Only the border triangles of the computed contour are emitted. The whole
        // PolygonWithContour is returned so the caller can use the rest of it.
        return Triangulator.polygonWithContour(polygon, contourThick, mode).also { addTriangleList2f(it.border) }
    }

    fun addQuadContour(quad: Quad<Vector2f>, contourThick: Float = 2f, mode: BorderMode = BorderMode.CENTER): Triangulator.PolygonWithContour {
        // The quad is passed where a Polygon is expected and follows the polygon contour path
        // unchanged.
        return addPolygonContour(quad, contourThick, mode)
    }

    fun addTriangleContour(triangle: Triangle<Vector2f>, contourThick: Float = 2f, mode: BorderMode = BorderMode.CENTER): Triangulator.PolygonWithContour {
        // The triangle follows the same polygon contour path and returns its result.
        return addPolygonContour(triangle, contourThick, mode)
    }


    fun addRoundRect(area: Box2f, leftTopRange: Float, rightTopRange: Float, rightBottomRange: Float, leftBottomRange: Float) {
        // The four corner ranges are passed in left-top, right-top, right-bottom, left-bottom
        // order, matching Triangulator.roundRect's parameters.
        addTriangleList2f(Triangulator.roundRect(area, leftTopRange, rightTopRange, rightBottomRange, leftBottomRange))
    }
}
