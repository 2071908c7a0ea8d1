/*
 * Collects one vertex's attributes as raw floats. Implementers supply the component setters. The
 * default overloads unpack vectors and colors into those setters and return the value they were
 * given, or its converted form. A maintainer adding an attribute should add both a raw setter and
 * a convenience overload.
 */
package ru.fenrador.renderer.vector.builder

import ru.fenrador.math.color.Color
import ru.fenrador.math.color.rgb.RgbColor
import ru.fenrador.math.color.rgb.RgbColor3f
import ru.fenrador.math.color.rgba.RgbaColor4f
import ru.fenrador.math.vector.float32.Vector2f
import ru.fenrador.math.vector.float32.Vector3f

interface VertexBuilder {
    fun setPosition2(x: Float, y: Float)
    fun setPosition3(x: Float, y: Float, z: Float)

    fun setNormal2(x: Float, y: Float)
    fun setNormal3(x: Float, y: Float, z: Float)

    fun setTextureCoord2(u: Float, v: Float)
    fun setTextureCoord3(u: Float, v: Float, w: Float)

    fun setTangent2(x: Float, y: Float)
    fun setTangent3(x: Float, y: Float, z: Float)

    fun setRGB(red:Float, green:Float, blue:Float)
    fun setOpacity(opacity:Float)



    /**
     * Inside apply the vector is the receiver, so x and y are its own fields. apply returns that
     * same vector, which lets a caller chain or reuse it.
     */
    fun setPosition2(value: Vector2f) = value.apply {
        setPosition2(x, y)
    }
    fun setPosition3(value: Vector3f) = value.apply {
        setPosition3(x, y, z)
    }

    fun setNormal2(value: Vector2f) = value.apply {
        setNormal2(x, y)
    }
    fun setNormal3(value: Vector3f) = value.apply {
        setNormal3(x, y, z)
    }

    fun setTextureCoord2(value: Vector2f) = value.apply {
        setTextureCoord2(x, y)
    }
    fun setTextureCoord3(value: Vector3f) = value.apply {
        setTextureCoord3(x, y, z)
    }

    fun setTangent2(value: Vector2f) = value.apply {
        setTangent2(x, y)
    }
    fun setTangent3(value: Vector3f) = value.apply {
        setTangent3(x, y, z)
    }

    /**
     * Converts to float form once, forwards its three channels, and returns that converted color.
     */
    fun setRGB(color: RgbColor): RgbColor3f {
        val color3f = color.toColor3f()

        setRGB(color3f.red, color3f.green, color3f.blue)
        return color3f
    }

    /**
     * Any Color is normalised to RGBA floats first. setRGB then runs before setOpacity, and the
     * converted color is returned.
     */
    fun setColor(color: Color): RgbaColor4f {
        val color4f = color.toRGBA().toColor4f()

        setRGB(color4f.red, color4f.green, color4f.blue)
        setOpacity(color4f.alpha)
        return color4f
    }
}
