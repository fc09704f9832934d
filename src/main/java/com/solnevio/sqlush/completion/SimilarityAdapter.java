package com.solnevio.sqlush.completion;

import app.similarity.text.LevenshteinDistance;
import app.similarity.text.StringMetric;

/**
 * Adapter for a string metric implementation
 *
 * Has its own interface so that us as a client won't have to care which
 * implementation is used
 */
public class SimilarityAdapter implements Similarity {
	final StringMetric delegate;

	{
		// The delegate is fixed at construction; callers only see the Similarity interface.
		delegate = new LevenshteinDistance();
	}

	@Override
	public float score(String first, String second) {
		return delegate.similarity(first, second);
	}
}
