/*
 * Keeps each check paired with the status it reports on failure, in insertion order. Iteration
 * returns them in that order, and TableComparer walks them that way.
 */
package com.solnevio.sqlush.model.comparison;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ComparisonResult implements Iterable<Pair<ComparisonStatus, Check>> {
    final TableComparer owner;
    final List<Pair<ComparisonStatus, Check>> results;

    ComparisonResult(TableComparer owner) {
        this.owner = owner;
        results = new ArrayList<>();
    }

    public void addResult(ComparisonStatus status, Check result) {
        results.add(new Pair<>(status, result));
    }

    @Override
    public Iterator<Pair<ComparisonStatus, Check>> iterator() {
        return results.iterator();
    }
}
