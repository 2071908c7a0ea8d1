/*
 * Describes an unlit material with one color source and one opacity source. It can be built from a
 * Color, an RGB color plus opacity, a texture or a pixel map. Its vertex layout adds texture
 * coordinates only when either source reads a texture.
 */
package ru.fenrador.renderer.material

import ru.fenrador.math.color.Color
import ru.fenrador.math.color.rgb.RgbColor
import ru.fenrador.renderer.pixel_map.PixelMap
import ru.fenrador.renderer.vector.vertex.ColorFormat
import ru.fenrador.renderer.vector.vertex.VectorFormat
import ru.fenrador.renderer.vector.vertex.VertexAttributes

data class SimpleMaterial(
	val colorSource: ColorSource,
	val opacitySource: Vector1Source,
) : Material {
	/**
	 * Splits the color into RGB and alpha, which become the color and the opacity.
	 */
	constructor(color: Color) : this(color.toRGB(), color.toAlpha())

	constructor(color: RgbColor, opacity: Float = 1f) : this(
		ConstantColorSource(color.toColor3f()),
		ConstantVector1Source(opacity),
	)

	// opacity is read from the texture alpha channel
	constructor(texture: Texture2D) : this(
		TextureColorSource(texture),
		TextureVector1Source(texture, 3)
	)

	constructor(pixelMap: PixelMap) : this(Texture2D(pixelMap))


	override fun createVertexAttributes(
		positionFormat: VectorFormat,
		vertexColorFormat: ColorFormat?,
		hasVertexOpacity: Boolean,
	): VertexAttributes {
		// A single texture-backed source is enough to require 2D texture coordinates, and no
		// normals are requested.
		val isTextureInstance = colorSource is TextureColorSource || opacitySource is TextureVector1Source
		return VertexAttributes(
			position = positionFormat,
			textureCoord = if (isTextureInstance) VectorFormat.VECTOR_2D else null,
			color = vertexColorFormat,
			hasOpacity = hasVertexOpacity,
		)
	}
}
