/*
 * Lists the two filter modes a TextureConfig can choose for its min and mag filters.
 */
package ru.fenrador.renderer.material

enum class TextureFilter { LINEAR, NEAREST }
