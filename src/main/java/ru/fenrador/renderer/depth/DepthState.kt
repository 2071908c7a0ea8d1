package ru.fenrador.renderer.depth

enum class DepthState {
	/**
	 * Depth buffer is disabled
	 */
	DISABLE,

	/**
	 * Depth buffer is disabled for writing
	 */
	READABLE,

	/**
	 * Depth buffer is disabled for reading
	 */
	WRITABLE,
}
