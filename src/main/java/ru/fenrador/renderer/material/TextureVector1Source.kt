/*
 * Uses a 2D texture as a one-component vector source; channel offset defaults to zero.
 */
package ru.fenrador.renderer.material

data class TextureVector1Source(
    val value: Texture2D,
    val channelOffset: Int = 0
) : Vector1Source {

}
