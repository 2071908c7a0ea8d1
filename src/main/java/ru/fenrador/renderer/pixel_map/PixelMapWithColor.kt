/*
 * Lets a mutable map accept generic Color values. Each Color overload converts the color with
 * convertColor and then calls the map's typed set with the same coordinates.
 */
package ru.fenrador.renderer.pixel_map

import ru.fenrador.math.array.MutableMap2D
import ru.fenrador.math.color.Color
import ru.fenrador.math.vector.int32.Vector2i

interface PixelMapWithColor<ColorType> : MutableMap2D<ColorType> {
    fun convertColor(color: Color): ColorType

    fun set(x: Int, y: Int, color: Color) = set(x, y, convertColor(color))
    fun set(position: Vector2i, color: Color) = set(position, convertColor(color))
}
