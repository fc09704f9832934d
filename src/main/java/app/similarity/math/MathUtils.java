/*
 * Picks the smallest of three floats with two nested Math.min calls.
 */
package app.similarity.math;

public final class MathUtils {
	public static float min3(final float a, final float b, final float c) {
		return Math.min(a, Math.min(b, c));
	}
}
