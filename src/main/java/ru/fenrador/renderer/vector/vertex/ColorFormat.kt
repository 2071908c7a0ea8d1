/*
 * Color layouts: component count, and whether channels run red-first or reversed.
 */
package ru.fenrador.renderer.vector.vertex

enum class ColorFormat(val components:Int, val directOrder:Boolean) {
    RGB(3, true),
    BGR(3, false),
}
