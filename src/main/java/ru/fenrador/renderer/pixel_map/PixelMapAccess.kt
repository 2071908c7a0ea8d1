package ru.fenrador.renderer.pixel_map

/**
 * Interface for working with pixelMap in memory.
 */

interface PixelMapAccess {

}
