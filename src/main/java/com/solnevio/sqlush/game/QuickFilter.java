/*
 * Accepts questions whose accumulated started time is at most 60 seconds; 60.0 passes and 60.1
 * does not.
 */
package com.solnevio.sqlush.game;

import com.solnevio.sqlush.model.Question;

class QuickFilter implements QuestionFilter {
    final AchievementEvaluator evaluator;

    QuickFilter(AchievementEvaluator evaluator) {
        this.evaluator = evaluator;
    }

    @Override
    public boolean accepts(QuestionState s, Question q) {
        return s.getTotalSeconds() <= 60;
    }
}
