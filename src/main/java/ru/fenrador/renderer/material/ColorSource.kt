/*
 * Sealed marker for color-valued sources; implementations must share this module and package.
 */
package ru.fenrador.renderer.material

sealed interface ColorSource : ValueSource
