/*
 * Gives each instance an integer UID from a shared counter; hashCode and equals use that UID and
 * the runtime class.
 */
package ru.fenrador.renderer

abstract class Resource {
    /**
     * Initializers run in declaration order, so the first instance gets UID 0.
     */
    protected val UID = counter

    override fun hashCode(): Int {
        return UID
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as Resource
        return UID == other.UID
    }

    companion object {
        private var counter = 0
    }

    init {
        counter++
    }
}
