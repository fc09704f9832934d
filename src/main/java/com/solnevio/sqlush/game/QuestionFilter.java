package com.solnevio.sqlush.game;

import com.solnevio.sqlush.model.Question;

/**
 * Predicate used by QuestionTracker.countMatching. It is only consulted for newly correct
 * questions.
 */
interface QuestionFilter {
    boolean accepts(QuestionState s, Question q);
}
