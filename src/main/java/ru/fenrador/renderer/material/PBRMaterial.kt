package ru.fenrador.renderer.material

import ru.fenrador.renderer.pixel_map.PixelMap
import ru.fenrador.renderer.vector.vertex.ColorFormat
import ru.fenrador.renderer.vector.vertex.VectorFormat
import ru.fenrador.renderer.vector.vertex.VertexAttributes

/**
 * PBR (Physically Based Rendering) material.
 * Uses the Metallic-Roughness workflow.
 *
 * @param albedoSource Base color.
 * @param metallicSource Metallic factor.
 * @param roughnessSource Roughness factor.
 * @param aoSource Ambient occlusion.
 * @param normalSource Normal map in tangent space.
 * @param opacitySource Opacity.
 */
data class PBRMaterial(
    val albedoSource: ColorSource? = null,
    val metallicSource: Vector1Source? = null,
    val roughnessSource: Vector1Source? = null,
    val aoSource: Vector1Source? = null,
    val normalSource: Vector3Source? = null,
    val opacitySource: Vector1Source? = null,
) : Material {

    /**
     * Convenience constructor for textures (auto-wrapped to texture sources).
     * Opacity is read from channel 3 of its texture.
     */
    constructor(
        albedoMap: Texture2D? = null,
        metallicMap: Texture2D? = null,
        roughnessMap: Texture2D? = null,
        aoMap: Texture2D? = null,
        normalMap: Texture2D? = null,
        opacityMap: Texture2D? = null,
    ) : this(
        albedoMap?.let { TextureColorSource(it) },
        metallicMap?.let { TextureVector1Source(it) },
        roughnessMap?.let { TextureVector1Source(it) },
        aoMap?.let { TextureVector1Source(it) },
        normalMap?.let { TextureVector3Source(it) },
        opacityMap?.let { TextureVector1Source(it, 3) },
    )

    /**
     * Convenience constructor for raw PixelMap textures (auto-wrapped to Texture2D).
     */
    constructor(
        albedoMap: PixelMap? = null,
        metallicMap: PixelMap? = null,
        roughnessMap: PixelMap? = null,
        aoMap: PixelMap? = null,
        normalMap: PixelMap? = null,
        opacityMap: PixelMap? = null,
    ) : this(
        albedoMap?.let { Texture2D(it) },
        metallicMap?.let { Texture2D(it) },
        roughnessMap?.let { Texture2D(it) },
        aoMap?.let { Texture2D(it) },
        normalMap?.let { Texture2D(it) },
        opacityMap?.let { Texture2D(it) },
    )

    override fun createVertexAttributes(
        positionFormat: VectorFormat,
        vertexColorFormat: ColorFormat?,
        hasVertexOpacity: Boolean,
    ): VertexAttributes {
        val hasTexturedAttribute =
            albedoSource is TextureColorSource ||
                    metallicSource is TextureVector1Source ||
                    roughnessSource is TextureVector1Source ||
                    aoSource is TextureVector1Source ||
                    normalSource is TextureVector3Source ||
                    opacitySource is TextureVector1Source

        val textureCoordinateFormat = when {
            hasTexturedAttribute -> VectorFormat.VECTOR_2D
            else -> null
        }

        val normalsFormat = when {
            positionFormat == VectorFormat.VECTOR_3D -> VectorFormat.VECTOR_3D
            else -> null
        }

        // Tangent is required for normal mapping (TBN matrix construction).
        val tangentFormat = when {
            normalSource is TextureVector3Source -> positionFormat
            else -> null
        }

        return VertexAttributes(positionFormat, textureCoordinateFormat, normalsFormat, tangentFormat, vertexColorFormat, hasVertexOpacity)
    }
}
