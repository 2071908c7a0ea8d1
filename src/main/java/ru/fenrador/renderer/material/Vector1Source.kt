/*
 * Sealed ValueSource branch; implementers must share this module and package.
 */
package ru.fenrador.renderer.material

sealed interface Vector1Source : ValueSource
