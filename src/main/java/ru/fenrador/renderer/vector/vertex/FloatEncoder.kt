/*
 * Writes vectors, colors and single floats as flat float components. Each value either goes into a
 * caller's array at an offset or into a new array. The encodeTo forms return the next free index,
 * so successive calls can pack several attributes back to back.
 */
package ru.fenrador.renderer.vector.vertex

import ru.fenrador.math.color.rgb.RgbColor3f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.float32.Vector3f

object FloatEncoder {

    /**
     * Example: offset 4 writes indices 4 and 5 and returns 6, ready for the next attribute. If
     * fewer than two slots remain, the array access throws.
     */
    fun encodeTo(value: Vector2f, target: FloatArray, offset: Int): Int {
        target[offset + 0] = value.x
        target[offset + 1] = value.y
        return offset + 2
    }

    fun encode(value: Vector2f): FloatArray {
        return floatArrayOf(value.x, value.y)
    }

    fun encodeTo(value: Vector3f, target: FloatArray, offset: Int): Int {
        target[offset + 0] = value.x
        target[offset + 1] = value.y
        target[offset + 2] = value.z
        return offset + 3
    }

    fun encode(value: Vector3f): FloatArray {
        return floatArrayOf(value.x, value.y, value.z)
    }

    /**
     * Always writes red, green, blue in that order, taking three slots.
     */
    fun encodeTo(value: RgbColor3f, target: FloatArray, offset: Int): Int {
        target[offset + 0] = value.red
        target[offset + 1] = value.green
        target[offset + 2] = value.blue
        return offset + 3
    }

    fun encode(value: RgbColor3f): FloatArray {
        return floatArrayOf(value.red, value.green, value.blue)
    }

    /**
     * Fills a single slot, as for opacity, and returns offset plus one.
     */
    fun encodeTo(value: Float, target: FloatArray, offset: Int): Int {
        target[offset + 0] = value
        return offset + 1
    }


    fun encode(value: Float): FloatArray {
        return floatArrayOf(value)
    }
}
