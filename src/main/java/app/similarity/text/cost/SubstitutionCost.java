package app.similarity.text.cost;

/**
 * Defines the price of replacing one character with another during edit-distance computation.
 */
public abstract class SubstitutionCost {
	/**
	 * Returns the cost (0.0 to 1.0) of substituting the character at index i in s with the character at index j
	 * in t.
	 */
	public abstract float cost(final String s, final int i, final String t, final int j);
}
