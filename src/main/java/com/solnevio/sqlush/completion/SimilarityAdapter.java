package com.solnevio.sqlush.completion;

import app.similarity.text.a_2;
import app.similarity.text.b;

/**
 * Adapter for a string metric implementation
 *
 * Has its own interface so that us as a client won't have to care which
 * implementation is used
 */
public class SimilarityAdapter implements Similarity {
	final a_2 delegate;

	{
		// The delegate is fixed at construction; callers only see the Similarity interface.
		delegate = new b();
	}

	@Override
	public float score(String first, String second) {
		return delegate.a(first, second);
	}
}
