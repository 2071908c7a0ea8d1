/*
 * Sealed root, so implementations must share this module and package.
 */
package ru.fenrador.renderer.material

sealed interface ValueSource
