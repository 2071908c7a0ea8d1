/*
 * Groups a list of pixel maps under one shared sampling config.
 */
package ru.fenrador.renderer.material

import ru.fenrador.renderer.pixel_map.PixelMap

data class Texture2DArray(
        val maps: List<PixelMap>,
        val config: TextureConfig = TextureConfig()
) : Texture
