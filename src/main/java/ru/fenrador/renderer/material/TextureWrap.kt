/*
 * REPEAT is the only wrap mode this enum defines.
 */
package ru.fenrador.renderer.material

enum class TextureWrap { REPEAT }
