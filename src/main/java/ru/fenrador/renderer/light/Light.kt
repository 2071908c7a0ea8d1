/*
 * Sealed type for the lights a Renderer holds in its lights list.
 */
package ru.fenrador.renderer.light

sealed interface Light {

}
