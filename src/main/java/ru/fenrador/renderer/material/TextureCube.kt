/*
 * Holds six pixel maps, one per face at the minimum and maximum of each axis, sharing one config.
 */
package ru.fenrador.renderer.material

import ru.fenrador.renderer.pixel_map.PixelMap

data class TextureCube(
        val minX: PixelMap,
        val maxX: PixelMap,
        val minY: PixelMap,
        val maxY: PixelMap,
        val minZ: PixelMap,
        val maxZ: PixelMap,
        val config: TextureConfig = TextureConfig()
) : Texture
