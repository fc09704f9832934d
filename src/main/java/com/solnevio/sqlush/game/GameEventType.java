/*
 * Kinds of game events whose counts AchievementEvaluator gathers and PendingEvents merges per type
 * before they are recorded.
 */
package com.solnevio.sqlush.game;

public enum GameEventType {
    AnswerQuestion,
    AnswerQuestionIn1Try,
    AnswerQuestionIn3TriesOrLess,
    AnswerQuestionInLessThan1Minute,
    AnswerAllQuestionsInAssignment,
    AnswerQuestionWith_ORDER_BY,
    AnswerQuestionWith_GROUP_BY,
    AnswerQuestionWith_LIKE,
    CompleteAssignment,
    CompleteAssignment_Id63
}
