/*
 * Uses a 2D texture as a color source; channel offset defaults to zero.
 */
package ru.fenrador.renderer.material

data class TextureColorSource(
        val value: Texture2D,
        val channelOffset: Int = 0
) : ColorSource {

}
