/*
 * Collects vertex indices into a growable unsigned array. Each write goes through next, which
 * doubles the storage when it fills up. build copies out only the part that was written. clear
 * rewinds the write position but keeps the storage. The triangle and quad helpers append through
 * next.
 */
package ru.fenrador.renderer.vector.builder

import kotlin.math.max
import kotlin.math.roundToInt

class IndexArrayBuilder(initialSize: Int = 16) {
    private val allocateRatio = 2f
    /**
     * Holds the slot of the last written index, so it is -1 when empty and the count is offset +
     * 1.
     */
    private var indexOffset = -1
    private var indices = UIntArray(initialSize)

    val offset: Int
        get() = indexOffset

    fun clear() {
        indexOffset = -1
    }

    fun next(value: UInt) {
        indexOffset++
        if (indexOffset >= indices.size) {
            // The new size doubles and is never below 8. For example, a size of 0 grows to 8 and
            // 16 grows to 32.
            val newIndices = UIntArray(max(8, (indices.size * allocateRatio).roundToInt()))
            if (indices.isNotEmpty()) indices.copyInto(newIndices, 0, 0, indices.size)
            indices = newIndices
        }
        indices[indexOffset] = value
    }

    fun build(): UIntArray {
        if (indexOffset < 0) return UIntArray(0)
        // The inclusive range 0..indexOffset returns offset + 1 entries.
        return indices.sliceArray(0..indexOffset)
    }

    fun addTriangleIndices(v0: UInt, v1: UInt, v2: UInt) {
        next(v0)
        next(v1)
        next(v2)
    }

    // Splits the quad into two triangles: (v0, v1, v2) and (v0, v2, v3)
    fun addQuadIndex(v0: UInt, v1: UInt, v2: UInt, v3: UInt) {
        next(v0)
        next(v1)
        next(v2)

        next(v0)
        next(v2)
        next(v3)
    }
}
