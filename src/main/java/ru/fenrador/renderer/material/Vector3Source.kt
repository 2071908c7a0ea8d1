/*
 * Sealed ValueSource branch; TextureVector3Source is one of its implementations.
 */
package ru.fenrador.renderer.material

sealed interface Vector3Source : ValueSource
