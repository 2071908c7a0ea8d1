/*
 * Tests how SimpleMaterial, PhongMaterial and PBRMaterial turn constructor arguments into colour,
 * scalar and vector sources. It also checks which VertexAttributes each one asks for, given a
 * position format, an optional colour format and an opacity flag. Building a material from a pixel
 * map is expected to equal building it from a Texture2D of that same map. The shared fixtures are
 * texture, which wraps the 2x2 map, and other, which wraps a 1x1 map.
 */
package ru.fenrador.renderer.material

import ru.fenrador.math.color.rgb.RgbColor3f
import ru.fenrador.math.color.rgba.RgbaColor4f
import ru.fenrador.math.vector.float32.Vector3f
import ru.fenrador.renderer.pixel_map.Rgba8PixelMap
import ru.fenrador.renderer.vector.vertex.ColorFormat
import ru.fenrador.renderer.vector.vertex.VectorFormat.VECTOR_2D
import ru.fenrador.renderer.vector.vertex.VectorFormat.VECTOR_3D
import ru.fenrador.renderer.vector.vertex.VertexAttributes
import kotlin.test.Test
import kotlin.test.assertEquals

class MaterialTest {
    private val map = Rgba8PixelMap(2, 2)
    private val texture = Texture2D(map)
    private val other = Texture2D(Rgba8PixelMap(1, 1))

    @Test
    fun `a simple material asks for texture coordinates exactly when it uses a texture`() {
        // An RGBA colour splits into a constant RGB colour source and a constant opacity of 0.5.
        val colored = SimpleMaterial(RgbaColor4f(1f, 0f, 0f, 0.5f))
        assertEquals(SimpleMaterial(ConstantColorSource(RgbColor3f(1f, 0f, 0f)), ConstantVector1Source(0.5f)), colored)
        assertEquals(ConstantVector1Source(0.25f), SimpleMaterial(RgbColor3f(1f), 0.25f).opacitySource)
        // With only constant sources, the attributes mirror the requested position, colour format
        // and opacity flag, and carry no texture coordinates.
        assertEquals(
            VertexAttributes(position = VECTOR_2D, color = ColorFormat.BGR, hasOpacity = true),
            colored.createVertexAttributes(VECTOR_2D, ColorFormat.BGR, true),
        )

        val textured = SimpleMaterial(texture)
        // One texture feeds both colour and opacity. Opacity is read from channel 3, the fourth
        // channel.
        assertEquals(SimpleMaterial(TextureColorSource(texture), TextureVector1Source(texture, 3)), textured)
        assertEquals(textured, SimpleMaterial(map))
        // Texture coordinates stay VECTOR_2D even for 3D positions. A null colour format and a
        // false flag leave colour and opacity out.
        assertEquals(
            VertexAttributes(position = VECTOR_3D, textureCoord = VECTOR_2D),
            textured.createVertexAttributes(VECTOR_3D, null, false),
        )
    }

    @Test
    fun `a phong material reads shines and opacity from channel 3 and asks for normals and tangents`() {
        val colored = PhongMaterial(RgbColor3f(1f), RgbColor3f(0.5f), 32f, opacity = 0.5f, normal = Vector3f.Y)
        assertEquals(ConstantVector1Source(32f), colored.shinesSource)
        assertEquals(ConstantVector3Source(Vector3f.Y), colored.normalSource)
        assertEquals(VertexAttributes(position = VECTOR_3D, normal = VECTOR_3D), colored.createVertexAttributes(VECTOR_3D, null, false))
        assertEquals(VertexAttributes(position = VECTOR_2D), colored.createVertexAttributes(VECTOR_2D, null, false))

        // Shines come from channel 3 of the specular texture, opacity from channel 3 of the
        // diffuse texture, and normals from the normal texture.
        val textured = PhongMaterial(diffuseTexture = texture, specularTexture = other, normalTexture = other)
        assertEquals(TextureVector1Source(other, 3), textured.shinesSource)
        assertEquals(TextureVector1Source(texture, 3), textured.opacitySource)
        assertEquals(TextureVector3Source(other), textured.normalSource)
        // With a normal texture, both the normal and the tangent slots are filled, along with
        // texture coordinates, colour and opacity.
        assertEquals(
            VertexAttributes(VECTOR_3D, VECTOR_2D, VECTOR_3D, VECTOR_3D, ColorFormat.RGB, true),
            textured.createVertexAttributes(VECTOR_3D, ColorFormat.RGB, true),
        )

        // A specular-only material in 2D asks for texture coordinates and nothing else.
        val specularOnly = PhongMaterial(specularMap = map)
        assertEquals(PhongMaterial(specularTexture = texture), specularOnly)
        assertEquals(VertexAttributes(position = VECTOR_2D, textureCoord = VECTOR_2D), specularOnly.createVertexAttributes(VECTOR_2D, null, false))
    }

    @Test
    fun `a PBR material asks for tangents only with a normal map`() {
        val albedo = PBRMaterial(albedoMap = texture, opacityMap = other)
        assertEquals(TextureVector1Source(other, 3), albedo.opacitySource)
        // Albedo and opacity maps with 3D positions ask for texture coordinates and normals, but
        // no tangent.
        assertEquals(VertexAttributes(VECTOR_3D, VECTOR_2D, VECTOR_3D), albedo.createVertexAttributes(VECTOR_3D, null, false))

        val normal = PBRMaterial(normalMap = map)
        assertEquals(PBRMaterial(normalMap = texture), normal)
        // A normal map with 2D positions adds a tangent, while the normal slot stays empty.
        assertEquals(VertexAttributes(VECTOR_2D, VECTOR_2D, tangent = VECTOR_2D), normal.createVertexAttributes(VECTOR_2D, null, false))

        val constant = PBRMaterial(albedoSource = ConstantColorSource(RgbColor3f(1f)), roughnessSource = ConstantVector1Source(0.5f))
        // With constant sources only, the material asks for normals and no texture coordinates.
        assertEquals(VertexAttributes(VECTOR_3D, normal = VECTOR_3D), constant.createVertexAttributes(VECTOR_3D, null, false))
    }

    @Test
    fun `textures filter linearly, repeat and use mip-maps by default`() {
        // All three texture kinds are expected to share this default config, whatever number of
        // maps they hold.
        val defaults = TextureConfig(TextureFilter.LINEAR, TextureFilter.LINEAR, TextureWrap.REPEAT, TextureWrap.REPEAT, TextureWrap.REPEAT, true, false)
        assertEquals(defaults, texture.config)
        assertEquals(defaults, Texture2DArray(listOf(map, map)).config)
        assertEquals(defaults, TextureCube(map, map, map, map, map, map).config)
    }
}
