/*
 * Accepts a question when its card in the evaluator's assignment contains the given keyword, such
 * as GROUPBY, LIKE or ORDERBY.
 */
package com.solnevio.sqlush.game;

import com.solnevio.sqlush.model.Question;

class HelpTopicFilter implements QuestionFilter {
    final AchievementEvaluator evaluator;
    final String topic;

    HelpTopicFilter(AchievementEvaluator evaluator, String topic) {
        this.evaluator = evaluator;
        this.topic = topic;
    }

    @Override
    public boolean accepts(QuestionState s, Question q) {
        return evaluator.assignment.getCardById(q).containsKeyword(topic);
    }
}
