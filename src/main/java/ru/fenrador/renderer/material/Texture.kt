/*
 * Declares a sealed texture type, so its implementations must share this module and package.
 */
package ru.fenrador.renderer.material

sealed interface Texture
