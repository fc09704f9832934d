/*
 * Ordered list of target and replacement pairs, iterated in insertion order, which lets buildQuery
 * try its replacements by priority.
 */
package com.solnevio.sqlush.showcase;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ReplacementList implements Iterable<Pair<String,String>> {
	final List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>();
	public void add(final String target, final String replacement ) {
		pairs.add( new Pair<String, String>(target, replacement) );
	}

	@Override
	public Iterator<Pair<String, String>> iterator() {
		return pairs.iterator();
	}
}
