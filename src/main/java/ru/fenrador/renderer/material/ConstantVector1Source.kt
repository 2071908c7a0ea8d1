/*
 * Supplies one fixed Float as a Vector1Source, compared by value.
 */
package ru.fenrador.renderer.material

data class ConstantVector1Source(val value: Float) : Vector1Source
