package com.solnevio.sqlush.model;

/**
 * The default implementation for a question. This class does not add any functionality beyond what the Entity class provides
 */
public class BasicQuestion extends Entity implements Question  {

    /** Each question must be identified by a number higher than zero */
    public BasicQuestion(long id) {
        // The id check is done by Entity.
        super(id);
    }
}
