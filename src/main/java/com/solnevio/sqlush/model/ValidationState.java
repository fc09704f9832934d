/*
 * Outcome of checking an answer: Correct, Incorrect, or NotValidated while it is unchecked.
 */
package com.solnevio.sqlush.model;

public enum ValidationState {
    Correct, Incorrect, NotValidated;
}
