package com.solnevio.sqlush.model;

/**
 * Represents a question that can be asked to a user and that has a persistence identifier
 */
public interface Question extends Identifiable { }
