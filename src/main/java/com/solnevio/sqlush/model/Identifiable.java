package com.solnevio.sqlush.model;

/**
 * Defines an interface haves a numeric identification that can be identified
 */
public interface Identifiable {

    /** Each instance of an identifiable element must have an id greater than 0 */
    public abstract long getId();
}
