package ru.fenrador.renderer.light

data class LightAttenuation(
	/**
	 * attenuation = 1 / (constant + linear*distance + quadratic * (distance*distance))
	 *
	 * recommend values:
	 * 9999,0,1 - no attenuation
	 * 1, 0, 1 - amazing!
	 * 1, 1, 1 - Medium
	 */
	val constant: Float,
	val linear: Float,
	val quadratic: Float,
)
