/*
 * Scores a character substitution as 0 when both characters match exactly and 1 otherwise.
 */
package app.similarity.text.cost;

import java.io.Serializable;

public final class CharSubstitutionCost extends SubstitutionCost implements Serializable {
	@Override
	public final float cost(final String s, final int i, final String t, final int j) {
		return s.charAt(i) == t.charAt(j) ? 0.0F : 1.0F;
	}
}
