package ru.fenrador.renderer.vector.vertex

import ru.fenrador.math.color.rgb.RgbColor3f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.float32.Vector3f

object FloatEncoder {

    fun Vector2f.encodeTo(target: FloatArray, offset: Int): Int {
        target[offset + 0] = x
        target[offset + 1] = y
        return offset + 2
    }

    fun Vector2f.encode(): FloatArray {
        return floatArrayOf(x, y)
    }

    fun Vector3f.encodeTo(target: FloatArray, offset: Int): Int {
        target[offset + 0] = x
        target[offset + 1] = y
        target[offset + 2] = z
        return offset + 3
    }

    fun Vector3f.encode(): FloatArray {
        return floatArrayOf(x, y, z)
    }

    fun RgbColor3f.encodeTo(target: FloatArray, offset: Int): Int {
        target[offset + 0] = red
        target[offset + 1] = green
        target[offset + 2] = blue
        return offset + 3
    }

    fun RgbColor3f.encode(): FloatArray {
        return floatArrayOf(red, green, blue)
    }

    fun Float.encodeTo(target: FloatArray, offset: Int): Int {
        target[offset + 0] = this
        return offset + 1
    }


    fun Float.encode(): FloatArray {
        return floatArrayOf(this)
    }
}
