/*
 * Turns the answers of one opened session into a PendingEvents batch of game event counts and
 * achievements. The counts come from QuestionTracker.countMatching with one filter per event type,
 * so they only include questions that became correct in this session. Deck completion is read from
 * the course progress list. evaluate runs the assignment and help-topic counts first, then the
 * streak check, and returns the batch for the caller to record.
 */
package com.solnevio.sqlush.game;

import com.solnevio.sqlush.model.DeckStatus;
import com.solnevio.sqlush.model.Progress;
import com.solnevio.sqlush.model.Question;
import com.solnevio.sqlush.model.Session;
import com.solnevio.sqlush.util.logging.Logger;

import java.util.List;

public class AchievementEvaluator {
    private static final String tag = AchievementEvaluator.class.getName();
    private final SessionState session;
    private final QuestionTracker state;
    final Session assignment;

    /**
     * Throws when the session is null or has no game state, so the evaluation methods can use
     * state without null checks.
     */
    public AchievementEvaluator(SessionState session) {
        if (session == null) {
            throw new IllegalArgumentException();
        }
        if (session.getGameState() == null) {
            throw new IllegalArgumentException("The session should have been opened");
        }
        this.session = session;
        this.state = session.getGameState();
        this.assignment = session.getAssignment();
    }

    private void recordHelpAchievement(GameEventType event, String topic, PendingEvents pending) {
        // A topic missing from the session's help articles adds no event and only logs a warning.
        if (!session.getHelpArticles().contains(topic)) {
            Logger.warning(tag, "Help topic not existing");
            return;
        }
        pending.addEvent(event, session.getGameState().countMatching(new HelpTopicFilter(this, topic)));
    }

    private void evaluateAssignments(PendingEvents pending) {
        int answerCount = state.countMatching(new AllQuestionsFilter(this));
        pending.addEvent(GameEventType.AnswerQuestion, answerCount);
        pending.addEvent(GameEventType.AnswerQuestionIn1Try, state.countMatching(new FirstTryFilter(this)));
        pending.addEvent(GameEventType.AnswerQuestionIn3TriesOrLess, state.countMatching(new FewTriesFilter(this)));
        pending.addEvent(GameEventType.AnswerQuestionInLessThan1Minute, state.countMatching(new QuickFilter(this)));
        // The full-assignment event is only checked when at least one question became correct
        // here. It needs every card answered and the deck marked Completed; for example, 10 of 10
        // answered with a status other than Completed adds nothing.
        if (answerCount > 0) {
            Progress progress = (Progress) session.getCourse().findSame(assignment.getDeck());
            if (progress.getAnsweredCount() == progress.getCardCount() &&
                    progress.getStatus() == DeckStatus.Completed) {
                pending.addEvent(GameEventType.AnswerAllQuestionsInAssignment, 1);
            }
        }
        recordHelpAchievement(GameEventType.AnswerQuestionWith_GROUP_BY, "GROUPBY", pending);
        recordHelpAchievement(GameEventType.AnswerQuestionWith_LIKE, "LIKE", pending);
        recordHelpAchievement(GameEventType.AnswerQuestionWith_ORDER_BY, "ORDERBY", pending);
        int completions = 0;
        for (Object o : session.getCourse()) {
            Progress progress = (Progress) o;
            // Counts decks that are Completed and whose status the primary progress tracker
            // reports as changed; deck 63 also adds its own event.
            if (progress.getStatus() == DeckStatus.Completed &&
                    session.getRef().hasStatusChanged(progress, progress.getStatus())) {
                completions += 1;
                if (progress.getId() == 63) {
                    pending.addEvent(GameEventType.CompleteAssignment_Id63, 1);
                }
            }
        }
        // A count of zero is ignored by addEvent, so no CompleteAssignment entry appears when no
        // deck changed.
        pending.addEvent(GameEventType.CompleteAssignment, completions);
    }

    private void evaluateStreak(PendingEvents pending) {
        int streak = 0;
        boolean stopChecking = false;
        for (Question question : (List<Question>) state.getAll()) {
            if (stopChecking) {
                break;
            }
            // Questions with no validated attempt leave the streak unchanged, a first-try newly
            // correct answer extends it, and any other attempted question resets it. Example:
            // first-try, first-try, two attempts, then three first-try answers gives 1, 2, 0, 1,
            // 2, 3, and the loop stops at 3.
            int attempts = state.getAttempts(question);
            if (attempts == 1 && state.isNewlyCorrect(question)) {
                streak += 1;
                if (streak >= 3) {
                    stopChecking = true;
                }
                continue;
            }
            else if (attempts >= 1) {
                streak = 0;
            }
        }
        if (streak >= 3) {
            pending.addAchievement(Achievement.ThreeQuestionsIn1TryInARow);
        }
    }

    public PendingEvents evaluate() {
        QuestionTracker ref = session.getGameState();
        PendingEvents pending = new PendingEvents();
        if (ref != null) {
            evaluateAssignments(pending);
            evaluateStreak(pending);
        }
        return pending;
    }
}
