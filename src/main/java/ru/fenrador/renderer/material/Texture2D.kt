/*
 * Pairs one pixel map with sampling settings, using the default config when none is given.
 */
package ru.fenrador.renderer.material

import ru.fenrador.renderer.pixel_map.PixelMap

data class Texture2D(
        val map: PixelMap,
        val config: TextureConfig = TextureConfig()
) : Texture
