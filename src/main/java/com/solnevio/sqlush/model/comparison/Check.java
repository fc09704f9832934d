package com.solnevio.sqlush.model.comparison;

/**
 * A single check of a comparison that either passes or fails.
 */
abstract class Check {

    /**
     * TableComparer runs these in order and reports the first one that fails.
     */
    public abstract boolean isPassed();

}
