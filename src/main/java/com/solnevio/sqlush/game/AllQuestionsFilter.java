/*
 * Accepts every question, so countMatching with it returns the number of questions that became
 * correct in the session.
 */
package com.solnevio.sqlush.game;

import com.solnevio.sqlush.model.Question;

class AllQuestionsFilter implements QuestionFilter {
    final AchievementEvaluator evaluator;

    AllQuestionsFilter(AchievementEvaluator evaluator) {
        this.evaluator = evaluator;
    }
    @Override
    public boolean accepts(QuestionState s, Question q) {
        return true;
    }
}
