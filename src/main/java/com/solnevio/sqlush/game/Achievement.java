/*
 * Achievements granted by AchievementEvaluator; the only one follows a first-try streak.
 */
package com.solnevio.sqlush.game;

public enum Achievement {
    ThreeQuestionsIn1TryInARow
}
