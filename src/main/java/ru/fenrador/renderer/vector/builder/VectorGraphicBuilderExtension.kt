/*
 * Turns 2D shapes into vertex data by routing every drawing call through the single abstract add
 * method that an implementer supplies. Most shape helpers get a triangle list from Triangulator
 * and pass it to addTriangleList, which opens one add block per call and applies the optional
 * Matrix3f to each triangle. Quad and rect helpers instead call addQuad on the VertexDataBuilder
 * receiver directly. Each shape comes in a Material form and a Color form, and the Color forms
 * reach the same abstract add by wrapping the color in a SimpleMaterial.
 */
package ru.fenrador.renderer.vector.builder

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
import ru.fenrador.math.quad_matrix.float32.Matrix3f
import ru.fenrador.math.straight_line.float32.LineSegment2f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.toQuad
import ru.fenrador.renderer.material.Material
import ru.fenrador.renderer.material.SimpleMaterial
import ru.fenrador.renderer.vector.vertex.ColorFormat

interface VectorGraphicBuilderExtension {
	/**
	 * The only abstract member: the implementation receives the material, the optional vertex
	 * color format and the opacity flag, and runs geometryBuilder on a VertexDataBuilder to
	 * collect vertices. Every other method here ends up in this call, so how the collected data is
	 * stored or drawn is decided by the implementer.
	 */
	fun add(material: Material, vertexColor: ColorFormat? = null, hasOpacity: Boolean = false, geometryBuilder: VertexDataBuilder.() -> Unit)

	/**
	 * A new SimpleMaterial is created on each call, and vertexColor and hasOpacity are forwarded
	 * unchanged. The shape helpers below pass only a material or color, so they always use null
	 * and false.
	 */
	fun add(color: Color, vertexColor: ColorFormat? = null, hasOpacity: Boolean = false, geometryBuilder: VertexDataBuilder.() -> Unit) {
		add(SimpleMaterial(color), vertexColor, hasOpacity, geometryBuilder)
	}

	/**
	 * All triangles go into one add block, so they share a single material. The identity check
	 * uses ==, which is equals, so any matrix equal in value to IDENTITY also skips the transform.
	 * An empty list still opens an add block, with no geometry.
	 */
	fun addTriangleList(material: Material, triangleList: List<Triangle<Vector2f>>, matrix: Matrix3f = Matrix3f.IDENTITY) {
		add(material) {
			// identity matrix: skip the transform
			if (matrix == Matrix3f.IDENTITY) {
				triangleList.forEach {
					addTriangle(it)
				}
			} else {
				triangleList.forEach {
					addTriangle(matrix.transform(it))
				}
			}

		}
	}

	fun addTriangleList(color: Color, triangleList: List<Triangle<Vector2f>>, matrix: Matrix3f = Matrix3f.IDENTITY) {
		add(color) {
			// identity matrix: skip the transform
			if (matrix == Matrix3f.IDENTITY) {
				triangleList.forEach {
					addTriangle(it)
				}
			} else {
				triangleList.forEach {
					addTriangle(matrix.transform(it))
				}
			}
		}
	}

	/**
	 * The triangle is passed on as a Polygon, so its outline comes from the same
	 * polygonWithContour path as any polygon, with defaults of thickness 2 and BorderMode.CENTER.
	 */
	fun addTriangleContour(material: Material, triangle: Triangle<Vector2f>, contourThick: Float = 2f, mode: BorderMode = BorderMode.CENTER, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addPolygonContour(material, triangle, contourThick, mode, matrix)
	}

	fun addTriangleContour(color: Color, triangle: Triangle<Vector2f>, contourThick: Float = 2f, mode: BorderMode = BorderMode.CENTER, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addPolygonContour(color, triangle, contourThick, mode, matrix)
	}

	/**
	 * Unlike the list helpers, this always calls matrix.transform, even when the matrix is the
	 * identity.
	 */
	fun addQuad(material: Material, positions: Quad<Vector2f>, matrix: Matrix3f = Matrix3f.IDENTITY) {
		add(material) {
			addQuad(matrix.transform(positions))
		}
	}

	/**
	 * Only the positions are transformed; texturePositions reach addQuad unchanged, so rotating or
	 * scaling the shape does not move the texture coordinates.
	 */
	fun addQuad(material: Material, positions: Quad<Vector2f>, texturePositions: Quad<Vector2f>, matrix: Matrix3f = Matrix3f.IDENTITY) {
		add(material) {
			addQuad(matrix.transform(positions), texturePositions)
		}
	}

	fun addQuad(color: Color, positions: Quad<Vector2f>, matrix: Matrix3f = Matrix3f.IDENTITY) {
		add(color) {
			addQuad(matrix.transform(positions))
		}
	}

	fun addQuad(color: Color, positions: Quad<Vector2f>, texturePositions: Quad<Vector2f>, matrix: Matrix3f = Matrix3f.IDENTITY) {
		add(color) {
			addQuad(matrix.transform(positions), texturePositions)
		}
	}

	/**
	 * All quads share one add block and are added without texture coordinates. For textured quads,
	 * use the addQuad overload that takes texturePositions.
	 */
	fun addQuadList(material: Material, quadList: List<Quad<Vector2f>>, matrix: Matrix3f = Matrix3f.IDENTITY) {
		add(material) {
			// identity matrix: skip the transform
			if (matrix == Matrix3f.IDENTITY) {
				quadList.forEach {
					addQuad(it)
				}
			} else {
				quadList.forEach {
					addQuad(matrix.transform(it))
				}
			}
		}
	}

	fun addQuadList(color: Color, quadList: List<Quad<Vector2f>>, matrix: Matrix3f = Matrix3f.IDENTITY) {
		add(color) {
			// identity matrix: skip the transform
			if (matrix == Matrix3f.IDENTITY) {
				quadList.forEach {
					addQuad(it)
				}
			} else {
				quadList.forEach {
					addQuad(matrix.transform(it))
				}
			}
		}
	}

	fun addQuadContour(material: Material, quad: Quad<Vector2f>, contourThick: Float = 2f, mode: BorderMode = BorderMode.CENTER, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addPolygonContour(material, quad, contourThick, mode, matrix)
	}

	fun addQuadContour(color: Color, quad: Quad<Vector2f>, contourThick: Float = 2f, mode: BorderMode = BorderMode.CENTER, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addPolygonContour(color, quad, contourThick, mode, matrix)
	}

	/**
	 * Both boxes are converted with toQuad, so the texture area maps onto the position area corner
	 * to corner, in whatever corner order toQuad produces.
	 */
	fun addRect(material: Material, positions: Box2f, texturePositions: Box2f, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addQuad(material, toQuad(positions), toQuad(texturePositions), matrix)
	}

	fun addRect(color: Color, positions: Box2f, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addQuad(color, toQuad(positions), matrix)
	}

	fun addRect(material: Material, positions: Box2f, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addQuad(material, toQuad(positions), matrix)
	}

	fun addRect(color: Color, positions: Box2f, texturePositions: Box2f, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addQuad(color, toQuad(positions), toQuad(texturePositions), matrix)
	}

	/**
	 * The four radii go to Triangulator.roundRect in the order left top, right top, right bottom,
	 * left bottom, and the triangles then follow the addTriangleList path.
	 */
	fun addRoundRect(material: Material, area: Box2f, leftTopRange: Float, rightTopRange: Float, rightBottomRange: Float, leftBottomRange: Float, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addTriangleList(material, Triangulator.roundRect(area, leftTopRange, rightTopRange, rightBottomRange, leftBottomRange), matrix)
	}

	fun addRoundRect(color: Color, area: Box2f, leftTopRange: Float, rightTopRange: Float, rightBottomRange: Float, leftBottomRange: Float, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addTriangleList(color, Triangulator.roundRect(area, leftTopRange, rightTopRange, rightBottomRange, leftBottomRange), matrix)
	}

	/**
	 * One radius is repeated for every corner; for example, range 4 yields roundRect(area, 4, 4,
	 * 4, 4).
	 */
	fun addRoundRect(material: Material, area: Box2f, range: Float, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addRoundRect(material, area, range, range, range, range, matrix)
	}

	fun addRoundRect(color: Color, area: Box2f, range: Float, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addRoundRect(color, area, range, range, range, range, matrix)
	}

	/**
	 * The curve is triangulated in local space with parts segments (default 128) and only then
	 * transformed. As a result, thick is measured before the matrix, and a scaling matrix widens
	 * or narrows the stroke.
	 */
	fun addCurve(material: Material, curve: ParametricCurve2f, thick: Float = 2f, parts: Int = 128, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addTriangleList(material, Triangulator.curve(curve, thick, parts), matrix)
	}

	fun addCurve(color: Color, curve: ParametricCurve2f, thick: Float = 2f, parts: Int = 128, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addTriangleList(color, Triangulator.curve(curve, thick, parts), matrix)
	}

	/**
	 * The default arrowMode is a fresh UniformArrowMode on each call, because Kotlin evaluates
	 * default arguments per call.
	 */
	fun addArrow(material: Material, curve: ParametricCurve2f, lineThick: Float = 2f, arrowMode: ArrowMode = UniformArrowMode(), parts: Int = 128, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addTriangleList(material, Triangulator.arrow(curve, lineThick, arrowMode, parts), matrix)
	}

	fun addArrow(color: Color, curve: ParametricCurve2f, lineThick: Float = 2f, arrowMode: ArrowMode = UniformArrowMode(), parts: Int = 128, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addTriangleList(color, Triangulator.arrow(curve, lineThick, arrowMode, parts), matrix)
	}

	/**
	 * Diameter is in local units, like every other size here, so a scaling matrix also changes the
	 * drawn size of the point.
	 */
	fun addPoint(material: Material, center: Vector2f, diameter: Float = 2f, steps: Int = 16, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addTriangleList(material, Triangulator.point(center, diameter, steps), matrix)
	}

	fun addPoint(color: Color, center: Vector2f, diameter: Float = 2f, steps: Int = 16, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addTriangleList(color, Triangulator.point(center, diameter, steps), matrix)
	}

	/**
	 * A Line goes to Triangulator.line, while the LineSegment2f overload below goes to
	 * Triangulator.segment. Kotlin picks between them by the static type of the line argument.
	 */
	fun addLine(material: Material, line: Line<Vector2f>, thick: Float = 2f, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addTriangleList(material, Triangulator.line(line, thick), matrix)
	}

	fun addLine(color: Color, line: Line<Vector2f>, thick: Float = 2f, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addTriangleList(color, Triangulator.line(line, thick), matrix)
	}

	fun addLine(material: Material, line: LineSegment2f, thick: Float = 2f, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addTriangleList(material, Triangulator.segment(line, thick), matrix)
	}

	fun addLine(color: Color, line: LineSegment2f, thick: Float = 2f, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addTriangleList(color, Triangulator.segment(line, thick), matrix)
	}

	fun addPolygon(material: Material, polygon: Polygon<Vector2f>, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addTriangleList(material, Triangulator.polygon(polygon), matrix)
	}

	fun addPolygon(color: Color, polygon: Polygon<Vector2f>, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addTriangleList(color, Triangulator.polygon(polygon), matrix)
	}

	/**
	 * polygonWithContour also produces a body, but only info.border is drawn here, so the inside
	 * of the polygon is left without geometry.
	 */
	fun addPolygonContour(material: Material, polygon: Polygon<Vector2f>, contourThick: Float = 2f, mode: BorderMode = BorderMode.CENTER, matrix: Matrix3f = Matrix3f.IDENTITY) {
		val info = Triangulator.polygonWithContour(polygon, contourThick, mode)
		addTriangleList(material, info.border, matrix)
	}

	fun addPolygonContour(color: Color, polygon: Polygon<Vector2f>, contourThick: Float = 2f, mode: BorderMode = BorderMode.CENTER, matrix: Matrix3f = Matrix3f.IDENTITY) {
		val info = Triangulator.polygonWithContour(polygon, contourThick, mode)
		addTriangleList(color, info.border, matrix)
	}

	/**
	 * The polygon is triangulated once and both parts come from the same result. The body is added
	 * first with main, then the border with contour. They use two separate add blocks, so each
	 * part gets its own material, and the border is always emitted after the body.
	 */
	fun addPolygonWithContour(
			main: Material,
			contour: Material,
			polygon: Polygon<Vector2f>,
			contourThick: Float = 2f,
			mode: BorderMode = BorderMode.CENTER,
			matrix: Matrix3f = Matrix3f.IDENTITY
	) {
		val data = Triangulator.polygonWithContour(polygon, contourThick, mode)
		addTriangleList(main, data.body, matrix)
		addTriangleList(contour, data.border, matrix)
	}

	fun addPolygonWithContour(
			main: Color,
			contour: Color,
			polygon: Polygon<Vector2f>,
			contourThick: Float = 2f,
			mode: BorderMode = BorderMode.CENTER,
			matrix: Matrix3f = Matrix3f.IDENTITY
	) {
		val data = Triangulator.polygonWithContour(polygon, contourThick, mode)
		addTriangleList(main, data.body, matrix)
		addTriangleList(contour, data.border, matrix)
	}

	/**
	 * The parameter order differs from Triangulator.circle: this method takes rangeOutside before
	 * rangeInside but passes rangeInside first. For example, rangeOutside 10 with the default
	 * inside gives circle(center, 0, 10, 64).
	 */
	fun addCircle(material: Material, center: Vector2f, rangeOutside: Float, rangeInside: Float = 0f, steps: Int = 64, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addTriangleList(material, Triangulator.circle(center, rangeInside, rangeOutside, steps), matrix)
	}

	fun addCircle(color: Color, center: Vector2f, rangeOutside: Float, rangeInside: Float = 0f, steps: Int = 64, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addTriangleList(color, Triangulator.circle(center, rangeInside, rangeOutside, steps), matrix)
	}

	/**
	 * rangeInside has a default but is followed by startAngle and finishAngle, which have none, so
	 * callers who skip rangeInside must name the angles. Triangulator.arc receives steps before
	 * the two angles.
	 */
	fun addArc(material: Material, center: Vector2f, rangeOutside: Float, rangeInside: Float = 0f, startAngle: Float, finishAngle: Float, steps: Int = 64, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addTriangleList(material, Triangulator.arc(center, rangeInside, rangeOutside, steps, startAngle, finishAngle), matrix)
	}

	fun addArc(color: Color, center: Vector2f, rangeOutside: Float, rangeInside: Float = 0f, startAngle: Float, finishAngle: Float, steps: Int = 64, matrix: Matrix3f = Matrix3f.IDENTITY) {
		addTriangleList(color, Triangulator.arc(center, rangeInside, rangeOutside, steps, startAngle, finishAngle), matrix)
	}

	/**
	 * Companion property initializers run top to bottom, and IDENTITY_QUAD reads IDENTITY_RECT.
	 * IDENTITY_RECT must therefore stay declared above it.
	 */
	companion object {
		/**
		 * A triangle with corners at Vector2f.ZERO, Vector2f.X and Vector2f.Y.
		 */
		val IDENTITY_TRIANGLE = Triangle(Vector2f.ZERO, Vector2f.X,Vector2f.Y)
		val IDENTITY_RECT = Box2f.ONE
		val IDENTITY_QUAD = toQuad(IDENTITY_RECT)
	}

}
