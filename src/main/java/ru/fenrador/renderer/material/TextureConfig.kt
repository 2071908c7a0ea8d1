/*
 * Holds per-texture sampling settings; the defaults give linear filtering, repeat wrapping on all
 * three axes, mipmaps on and anisotropic filtering off.
 */
package ru.fenrador.renderer.material

data class TextureConfig(
    val minFilter: TextureFilter = TextureFilter.LINEAR,
    val magFilter: TextureFilter = TextureFilter.LINEAR,

    val uWrap: TextureWrap = TextureWrap.REPEAT,
    val vWrap: TextureWrap = TextureWrap.REPEAT,
    val wWrap: TextureWrap = TextureWrap.REPEAT,

    val useMipMap: Boolean = true,
    val useAnisotropic: Boolean = false
)
