/*
 * Accepts questions solved with exactly one validated attempt, among the newly correct ones that
 * countMatching passes in.
 */
package com.solnevio.sqlush.game;

import com.solnevio.sqlush.model.Question;

class FirstTryFilter implements QuestionFilter {
    final AchievementEvaluator evaluator;

    FirstTryFilter(AchievementEvaluator evaluator) {
        this.evaluator = evaluator;
    }

    @Override
    public boolean accepts(QuestionState s, Question q) {
        return s.getAttempts() == 1;
    }
}
