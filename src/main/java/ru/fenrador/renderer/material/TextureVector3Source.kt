/*
 * Vector3Source read from a Texture2D; channelOffset defaults to 0.
 */
package ru.fenrador.renderer.material

data class TextureVector3Source(
    val value: Texture2D,
    val channelOffset: Int = 0
) : Vector3Source {

}
