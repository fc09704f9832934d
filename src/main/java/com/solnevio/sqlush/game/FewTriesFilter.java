/*
 * Accepts questions solved within three validated attempts; countMatching only offers it questions
 * that became correct in the session.
 */
package com.solnevio.sqlush.game;

import com.solnevio.sqlush.model.Question;

class FewTriesFilter implements QuestionFilter {
    final AchievementEvaluator evaluator;

    FewTriesFilter(AchievementEvaluator evaluator) {
        this.evaluator = evaluator;
    }

    @Override
    public boolean accepts(QuestionState s, Question q) {
        return s.getAttempts() <= 3;
    }
}
