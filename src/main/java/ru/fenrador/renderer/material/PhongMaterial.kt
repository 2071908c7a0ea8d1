/*
 * Describes a Phong-style material as six optional per-channel sources: diffuse, specular, shines,
 * ambient, normal and opacity. Secondary constructors build those sources from constant values,
 * from textures, or from pixel maps wrapped into textures, and each null argument leaves its
 * source null. createVertexAttributes then checks which sources are texture-backed to decide the
 * vertex layout a mesh needs for this material.
 */
package ru.fenrador.renderer.material

import ru.fenrador.math.color.rgb.RgbColor
import ru.fenrador.math.vector.float32.Vector3f
import ru.fenrador.renderer.pixel_map.PixelMap
import ru.fenrador.renderer.vector.vertex.ColorFormat
import ru.fenrador.renderer.vector.vertex.VectorFormat
import ru.fenrador.renderer.vector.vertex.VertexAttributes

/**
 * Any source may be null, meaning the material supplies nothing for that channel.
 */
data class PhongMaterial(
	val diffuseSource: ColorSource? = null,
	val specularSource: ColorSource? = null,
	val shinesSource: Vector1Source? = null,
	val ambientSource: ColorSource? = null,
	val normalSource: Vector3Source? = null,
	val opacitySource: Vector1Source? = null,
) : Material {

	/**
	 * Each non-null constant is wrapped in a constant source, and colors are converted with
	 * toColor3f first.
	 */
	constructor(
		diffuseColor: RgbColor? = null,
		specularColor: RgbColor? = null,
		shines: Float? = null,
		ambientColor: RgbColor? = null,
		normal: Vector3f? = null,
		opacity: Float? = null,
	) : this(
		diffuseSource = diffuseColor?.let { ConstantColorSource(it.toColor3f()) },
		specularSource = specularColor?.let { ConstantColorSource(it.toColor3f()) },
		shinesSource = shines?.let { ConstantVector1Source(it) },
		ambientSource = ambientColor?.let { ConstantColorSource(it.toColor3f()) },
		normalSource = normal?.let { ConstantVector3Source(it) },
		opacitySource = opacity?.let { ConstantVector1Source(it) },
	)

	// shines are read from the specular alpha channel, opacity from the diffuse alpha channel
	constructor(
		diffuseTexture: Texture2D? = null,
		specularTexture: Texture2D? = null,
		ambientTexture: Texture2D? = null,
		normalTexture: Texture2D? = null,
	) : this(
		diffuseSource = diffuseTexture?.let { TextureColorSource(diffuseTexture) },
		specularSource = specularTexture?.let { TextureColorSource(specularTexture) },
		shinesSource = specularTexture?.let { TextureVector1Source(specularTexture, 3) },
		ambientSource = ambientTexture?.let { TextureColorSource(ambientTexture) },
		normalSource = normalTexture?.let { TextureVector3Source(normalTexture) },
		opacitySource = diffuseTexture?.let { TextureVector1Source(diffuseTexture, 3) },
	)

	/**
	 * Wraps each non-null map in a Texture2D and passes them positionally to the texture
	 * constructor, so the argument order must stay diffuse, specular, ambient, normal.
	 */
	constructor(
		diffuseMap: PixelMap? = null,
		specularMap: PixelMap? = null,
		ambientMap: PixelMap? = null,
		normalMap: PixelMap? = null
	) : this(
		diffuseMap?.let { Texture2D(it) },
		specularMap?.let { Texture2D(it) },
		ambientMap?.let { Texture2D(it) },
		normalMap?.let { Texture2D(it) },
	)

	/**
	 * Example: 3D positions with only a diffuse texture give 2D texture coordinates, 3D normals
	 * and no tangent.
	 */
	override fun createVertexAttributes(
		positionFormat: VectorFormat,
		vertexColorFormat: ColorFormat?,
		hasVertexOpacity: Boolean,
	): VertexAttributes {
		// Only texture-backed source types count here, since constant and null sources need no
		// texture coordinates.
		val hasDiffuseTexture = diffuseSource is TextureColorSource
		val hasSpecularTexture = specularSource is TextureColorSource
		val hasShinesTexture = shinesSource is TextureVector1Source
		val hasAmbientTexture = ambientSource is TextureColorSource
		val hasNormalTexture = normalSource is TextureVector3Source
		val hasOpacityTexture = opacitySource is TextureVector1Source

		val useTexCoord = (hasDiffuseTexture || hasSpecularTexture || hasShinesTexture || hasAmbientTexture || hasNormalTexture || hasOpacityTexture)
		// Normals are emitted only for 3D positions, and tangents, sized like positions, only when
		// a normal texture is present.
		return VertexAttributes(
			position = positionFormat,
			textureCoord = if (useTexCoord) VectorFormat.VECTOR_2D else null,
			normal = if (positionFormat == VectorFormat.VECTOR_3D) VectorFormat.VECTOR_3D else null,
			tangent = if (hasNormalTexture) positionFormat else null,
			color = vertexColorFormat,
			hasOpacity = hasVertexOpacity,
		)
	}

}
