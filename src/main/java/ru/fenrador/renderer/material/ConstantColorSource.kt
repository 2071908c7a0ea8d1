/*
 * Supplies one fixed RgbColor3f as a color source, compared by value.
 */
package ru.fenrador.renderer.material

import ru.fenrador.math.color.rgb.RgbColor3f

data class ConstantColorSource(val value: RgbColor3f) : ColorSource
