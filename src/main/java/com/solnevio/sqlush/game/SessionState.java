/*
 * Bundle, fixed at construction, of what one evaluation needs: both progress trackers, the score,
 * the current assignment, the course progress list and the help articles.
 */
package com.solnevio.sqlush.game;

import com.solnevio.sqlush.help.HelpArticleRefCollection;
import com.solnevio.sqlush.model.IdentifiableList;
import com.solnevio.sqlush.model.ProgressTracker;
import com.solnevio.sqlush.model.Session;

public class SessionState {
    private final ProgressTracker primaryRef;
    private final ProgressTracker derivedRef;
    private final int score;
    private final Session assignment;
    private final IdentifiableList course;
    private final HelpArticleRefCollection helpArticles;

    public SessionState(ProgressTracker ref, Session session, int score,
                        IdentifiableList course, HelpArticleRefCollection helpArticles) {
        // The session may be null; getGameState then returns null, and AchievementEvaluator
        // refuses such a state.
        if (ref == null || course == null || helpArticles == null) {
            throw new IllegalArgumentException();
        }
        this.primaryRef = ref;
        // The derived tracker is built from the course list at construction, while getRef returns
        // the tracker that was passed in.
        this.derivedRef = ProgressTracker.fromProgress(course);
        this.score = score;
        this.assignment = session;
        this.course = course;
        this.helpArticles = helpArticles;
    }

    public int getScore() { return score; }

    public QuestionTracker getGameState() {
        return assignment != null ? assignment.getGame() : null;
    }

    public Session getAssignment() {
        return assignment;
    }

    public ProgressTracker getDerivedRef() {
        return derivedRef;
    }

    public ProgressTracker getRef() {
        return primaryRef;
    }

    public IdentifiableList getCourse() {
        return course;
    }

    public HelpArticleRefCollection getHelpArticles() {
        return helpArticles;
    }
}
