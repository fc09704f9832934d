/*
 * Serves sessions, schemas, help articles and validation for the client layer. SQL answers are
 * checked by running the learner's script and the question's reference answer on the deck's runner
 * and comparing the resulting tables. Each persistence step opens a short-lived ResponseStore from
 * the factory and closes it in a finally block. One current session is kept per deck id and
 * cleared by getGameState, so the next load rereads stored responses. validate, reset and remove
 * set validationPending, and only endValidation clears it. Loading methods log an error when
 * called on the main thread, so they expect a background thread.
 */
package com.solnevio.sqlush.client;

import com.solnevio.sqlush.database.loader.ContentSource;
import com.solnevio.sqlush.runner.AccessMode;
import com.solnevio.sqlush.runner.BaseRunner;
import com.solnevio.sqlush.runner.RunnerProvider;
import com.solnevio.sqlush.completion.CodeCompletion;
import com.solnevio.sqlush.completion.SimilarityAdapter;
import com.solnevio.sqlush.game.SessionState;
import com.solnevio.sqlush.help.HelpArticle;
import com.solnevio.sqlush.help.HelpArticleRefCollection;
import com.solnevio.sqlush.help.HelpProvider;
import com.solnevio.sqlush.model.AnswerCounter;
import com.solnevio.sqlush.model.CardList;
import com.solnevio.sqlush.model.Deck;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.IdentifiableList;
import com.solnevio.sqlush.model.Progress;
import com.solnevio.sqlush.model.ProgressTracker;
import com.solnevio.sqlush.model.Question;
import com.solnevio.sqlush.model.Result;
import com.solnevio.sqlush.model.Schema;
import com.solnevio.sqlush.model.Session;
import com.solnevio.sqlush.model.SqlQuestion;
import com.solnevio.sqlush.model.SqlScript;
import com.solnevio.sqlush.model.ValidatedAnswer;
import com.solnevio.sqlush.model.ValidationState;
import com.solnevio.sqlush.model.comparison.ComparisonOutcome;
import com.solnevio.sqlush.model.comparison.ComparisonStatus;
import com.solnevio.sqlush.model.comparison.TableComparer;
import com.solnevio.sqlush.model.unlock.UnlockRule;
import com.solnevio.sqlush.util.StringTable;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.assertion.Assertions;
import com.solnevio.sqlush.util.logging.Logger;

import java.util.HashMap;
import java.util.Hashtable;

public class SessionManager extends DataGateway {

    private static final String logTag = SessionManager.class.getName();

    private final ContentSource sessionRepository;

    /**
     * Keyed by schema name. Only non-null schemas are stored, so hasItem is true only after a
     * successful load.
     */
    private final Hashtable<String, Schema> schemaCache;
    /**
     * Keyed by the upper-cased article key. It may hold null for an article that failed to load,
     * and that article is then not fetched again.
     */
    private final HashMap<String, HelpArticle> helpDocCache;
    private final RunnerProvider schemaRepository;
    private final HelpProvider helpRepository;
    private final UnlockRule deckInfoStore;
    private final ResponseStoreFactory responseStoreFactory;
    private final StringTable completionContext;
    /**
     * Holds at most one session, matched by deck id; it is replaced when another deck is requested
     * and cleared by getGameState.
     */
    private Session currentSession;
    /**
     * Set by validate, reset and remove, and cleared only by endValidation; while it is true,
     * isValidationPending reports true and callers bypass cached game state.
     */
    private boolean validationPending;
    /**
     * Snapshot built in loadSession and consumed once by getGameState.
     */
    private ProgressTracker pendingSummary;
    private HelpArticleRefCollection helpArticles;
    private IdentifiableList deckInfos;
    private IdentifiableList sessionCollection;

    public SessionManager(ContentSource sessionRepository,
                          StringTable completionContext,
                          UnlockRule deckInfoStore,
                          RunnerProvider schemaRepository,
                          ResponseStoreFactory responseStoreFactory,
                          HelpProvider helpRepository) {

        this.schemaCache = new Hashtable<String, Schema>();
        this.helpDocCache = new HashMap<String, HelpArticle>();
        this.validationPending = false;

        this.sessionRepository = sessionRepository;
        this.deckInfoStore = deckInfoStore;
        this.schemaRepository = schemaRepository;
        this.completionContext = completionContext;
        this.responseStoreFactory = responseStoreFactory;
        this.helpRepository = helpRepository;
    }

    /**
     * Runs the learner's script first. An empty script gives INTERNAL_ERROR, and a missing result
     * table gives SYNTAX_ERROR. Otherwise the reference answer runs on the same runner, and the
     * two tables are compared. The solution in the outcome is null unless the response produced a
     * table.
     */
    private ComparisonOutcome runValidation(SqlQuestion question,
                                            String response,
                                            BaseRunner runner) {

        ComparisonStatus comparisonStatus;
        Result result = null;
        Result solution = null;

        SqlScript sqlScript = question.buildQuery(response);

        // The script runs even when empty, and the assertion below relies on an empty script
        // producing no table.
        result = runner.execute(sqlScript, AccessMode.Writable);

        if (SqlScript.isEmpty(sqlScript)) {
            Assertions.assertNull(result.getTable());
            comparisonStatus = ComparisonStatus.INTERNAL_ERROR;
        } else if (result.getTable() == null) {
            comparisonStatus = ComparisonStatus.SYNTAX_ERROR;
        } else {
            // The reference answer runs after the response, on the same runner and in Writable
            // mode, so it sees any changes the response made.
            sqlScript = question.buildQuery(question.getAnswer());
            solution = runner.execute(sqlScript, AccessMode.Writable);

            // Checks that the script built from the reference answer satisfies the question's own
            // matches constraint.
            Assertions.assertTrue(
                    "The answer does not obey to its own constraint",
                    question.matches(question.buildQuery(question.getAnswer())));

            // A solution that yields no table is treated as the question's fault, not the
            // learner's.
            if (solution.getTable() == null) {
                // The response has run without issues but the answer produces no table
                Logger.warning(logTag, "Error when trying to run the solution");
                comparisonStatus = ComparisonStatus.INTERNAL_ERROR;
            } else {
                comparisonStatus = new TableComparer(question, response)
                        .compare(result.getTable(), solution.getTable());
            }
        }

        return new ComparisonOutcome(comparisonStatus, result, solution);
    }

    /**
     * Keeps only answers whose id is in the current card list. For example, 5 stored answers of
     * which 4 match cards leave 4, and the count of 1 excluded is logged as a warning.
     */
    private AnswerCounter filterResponses(AnswerCounter responses, CardList cards) {
        final AnswerCounter filteredResponses = new AnswerCounter();
        int discardedResponseCount = 0;

        for (ValidatedAnswer answer : responses) {
            if (cards.containsId(answer.getId())) {
                filteredResponses.add(answer);
            } else {
                ++discardedResponseCount;
            }
        }

        if (discardedResponseCount > 0) {
            Logger.warning(logTag,
                    StringUtils.format(
                            "%d response were excluded",
                            discardedResponseCount));
        }

        return filteredResponses;
    }

    /**
     * A failure while saving is logged and swallowed, so validate still returns its outcome; the
     * store is always closed.
     */
    private void saveResponse(Deckable deck,
                              Question question,
                              String response,
                              ValidationState status) {

        ResponseStore responseStore = null;

        try {
            responseStore
                    = responseStoreFactory.createStore(AccessMode.Writable);

            responseStore.saveResponse(
                    deck,
                    question,
                    response,
                    status);
        } catch (Exception ex) {
            Logger.error(logTag, "Error when saving the response", ex);
        } finally {
            if (responseStore != null) {
                responseStore.close();
            }
        }
    }

    /**
     * Returns null if any step throws, and loadOverview then stores that null. The schema is
     * fetched through loadItem, so it also lands in schemaCache.
     */
    private Session loadSession(Deckable deck) {
        ResponseStore responseStore = null;
        Session session = null;

        Logger.errorOnMainThread(logTag, "Session is loaded in the UI thread");

        try {

            responseStore =
                    responseStoreFactory.createStore(AccessMode.Readable);

            // findSame looks the deck up in the lazily loaded deck collection, and the match is
            // cast to Deck.
            final Deck source
                    = (Deck) getSessionCollection().findSame(deck);
            final CardList cards
                    = sessionRepository.loadCards(deck);

            final AnswerCounter answers
                    = responseStore.loadResponses(deck);

            // Loading the schema
            final Schema schema
                    = loadItem(source.getSource());

            session = new Session(
                    source,
                    cards,
                    filterResponses(answers, cards),
                    schema);

            // Set only after the session is built; getDeckInfos also refreshes deck infos through
            // a ResponseStore.
            pendingSummary = ProgressTracker.fromProgress(
                    getDeckInfos());

        } catch (Exception ex) {
            Logger.error(logTag, "Error when loading the session", ex);
        } finally {
            if (responseStore != null) {
                responseStore.close();
            }
        }

        return session;
    }

    /**
     * Returns null when no runner exists for the name; otherwise the schema's columns come from
     * the runner's table list.
     */
    private Schema loadSchema(String schemaName) {

        Logger.errorOnMainThread(logTag, "Schema is loaded in the UI thread");

        Schema schema = null;
        BaseRunner runner = schemaRepository.getRunner(schemaName);

        if (runner == null) {
            return null;
        }

        schema = new Schema(schemaName).addColumns(runner.listTables());

        return schema;
    }

    /**
     * Loaded on first use. A null result from loadDecks leaves the field null, so the next call
     * tries again.
     */
    private IdentifiableList getSessionCollection() {

        if (sessionCollection == null) {
            sessionCollection = sessionRepository.loadDecks();
        }

        return sessionCollection;
    }

    private void beginValidation() {
        validationPending = true;
    }

    /**
     * Requires deckInfos to be loaded. The list is passed to the store's saveDeckInfos before
     * deckInfoStore updates its statuses, and errors are logged, not thrown.
     */
    private void updateDeckInfos() {

        Logger.errorOnMainThread(logTag, "DeckInfo Collection is updated in the UI thread");

        Assertions.assertNotNull(deckInfos);

        ResponseStore responseStore = null;

        try {
            responseStore = responseStoreFactory.createStore(AccessMode.Readable);

            responseStore.saveDeckInfos(deckInfos);
            deckInfoStore.updateStatuses(deckInfos);

        } catch (Exception e) {
            Logger.error(logTag, "Error when loading deck infos", e);
        } finally {
            if (responseStore != null) {
                responseStore.close();
            }
        }

    }

    /**
     * May run only once, as the assertion on a null deckInfos shows. It reads the decks straight
     * from sessionRepository and builds one Progress per deck with id, title, note and card count.
     */
    private void loadDeckInfos() {
        Assertions.assertNull(deckInfos);

        Logger.errorOnMainThread(logTag, "DeckInfo Collection is loaded in the UI thread");

        deckInfos = new IdentifiableList();

        Progress progress;
        for (Deck deck : (Iterable<Deck>) sessionRepository.loadDecks()) {
            progress = new Progress(deck.getId());
            progress.setTitle(deck.getName());
            progress.setNote(deck.getSubject());
            progress.setCardCount(deck.getCardCount());
            deckInfos.add(progress);
        }
    }

    /**
     * Returns 0 when the store cannot be created or read.
     */
    private int getOverallScore() {
        ResponseStore responseStore = null;
        int score = 0;

        try {
            responseStore = responseStoreFactory.createStore(AccessMode.Writable);
            score = responseStore.getOverallScore();
        } catch (Exception e) {
            Logger.error(logTag, "Error when retrieving overall score", e);
        } finally {
            if (responseStore != null) {
                responseStore.close();
            }
        }

        return score;
    }

    /**
     * Loads or reuses the deck's session, finds the card for the question and initialises
     * completion with the runner for the deck's source schema.
     */
    @Override
    public CodeCompletion query(Deckable deck, Question question) {

        Logger.errorOnMainThread(logTag, "Code Completion is loaded in the UI thread");

        final CodeCompletion completion = new CodeCompletion(new SimilarityAdapter());

        final Session session = loadOverview(deck);

        final SqlQuestion sqlQuestion
                = session.getCardById(question);

        Deck deckSource = (Deck) session.getDeck();
        final BaseRunner runner = schemaRepository.getRunner(deckSource.getSource());

        completion.init(
                sqlQuestion,
                completionContext,
                runner);

        return completion;
    }

    /**
     * Reloads when there is no session or the deck id differs. For example, with deck 3 loaded, a
     * request for deck 5 replaces it. A failed load leaves null, so the next call retries.
     */
    @Override
    public Session loadOverview(Deckable deck) {

        if (currentSession == null || (currentSession.getDeck().getId() != deck.getId())) {
            currentSession = loadSession(deck);

        }

        return currentSession;
    }

    @Override
    public ComparisonOutcome validate(Deckable deck, Question question, String answer) {

        Logger.errorOnMainThread(logTag, "Validate is loaded in the UI thread");

        final Session session = loadOverview(deck);

        final SqlQuestion sqlQuestion
                = session.getCardById(question);

        Deck deckSource = (Deck) session.getDeck();

        // The flag is set before the script runs, so cached game state is bypassed from this point
        // even if validation throws.
        beginValidation();

        final ComparisonOutcome outcome = runValidation(
                sqlQuestion,
                answer,
                schemaRepository.getRunner(deckSource.getSource()));

        final ValidationState status;
        // INTERNAL_ERROR maps to NotValidated, OK to Correct, and every other status, SYNTAX_ERROR
        // included, to Incorrect.
        switch (outcome.getStatus()) {
            case INTERNAL_ERROR:
                status = ValidationState.NotValidated;
                break;
            case OK:
                status = ValidationState.Correct;
                break;
            default:
                status = ValidationState.Incorrect;
                break;
        }

        // The in-memory session is updated first, then the same state is persisted.
        session.setResponse(sqlQuestion, answer, status);
        saveResponse(deck, question, answer, status);

        return outcome;
    }

    @Override
    public Schema loadItem(String schemaName) {
        // A null schema is not cached, so a missing schema is looked up again on every call.
        Schema schema = schemaCache.get(schemaName);

        if (schema == null) {
            schema = loadSchema(schemaName);

            if (schema != null) {
                schemaCache.put(schemaName, schema);
            }
        }

        return schema;
    }

    @Override
    public Result findRecord(SqlScript statement, String dbName) {

        final BaseRunner runner
                = schemaRepository.getRunner(dbName);
        // Statements here run in Readable mode, unlike validation, which uses Writable.
        final Result result
                = runner.execute(statement, AccessMode.Readable);

        return result;
    }

    /**
     * Sets the pending flag, clears in-memory responses if a session is loaded, then resets the
     * store; store errors are logged only.
     */
    @Override
    public void reset() {
        beginValidation();

        if (currentSession != null) {
            currentSession.clearResponses();
        }

        ResponseStore responseStore = null;

        try {
            responseStore
                    = responseStoreFactory.createStore(AccessMode.Writable);

            responseStore.reset();

        } catch (Exception ex) {
            Logger.error(logTag, "Error when resetting the answers", ex);
        } finally {
            if (responseStore != null) {
                responseStore.close();
            }
        }


    }

    @Override
    public HelpArticleRefCollection getArticleRefs() {

        // Loaded once and kept; hasArticleRefs reports whether this load has happened.
        if (helpArticles == null) {
            helpArticles = helpRepository.loadArticleRefs();
        }

        return helpArticles;
    }

    @Override
    public boolean hasSession(Deckable deck) {
        return currentSession != null
                && currentSession.getDeck().getId() == deck.getId();
    }

    @Override
    public boolean hasItem(String key) {
        // True only for schemas cached after a successful load.
        return schemaCache.get(key) != null;
    }

    @Override
    public HelpArticle findHelpArticle(String key) {
        // Keys are upper-cased here and in exists, so lookups ignore case.
        key = StringUtils.toUpper(key);

        HelpArticle article = null;

        // A cached entry is returned even when it is null, and it is never reloaded.
        if (helpDocCache.containsKey(key)) {
            article = helpDocCache.get(key);

            if (article == null) {
                Logger.warning(logTag, "Issue when loading the help document");
            }
        } else if (getArticleRefs().contains(key) && StringUtils.isNotBlank(key)) {

            Logger.errorOnMainThread(logTag, "Article is loaded in the UI thread");

            article = helpRepository.loadArticle(key);
            if (article == null) {
                Logger.warning(
                        logTag,
                        StringUtils.format("Article %s was not loaded properly", key));
            }

            // The result is cached even when null, so exists then reports true for that key.
            helpDocCache.put(key, article);
        }

        return article;
    }

    @Override
    public void remove(Deckable deck) {
        // Requires the deck's session to be loaded already, so the loadOverview call below only
        // returns currentSession.
        if (currentSession == null || (currentSession.getDeck().getId() != deck.getId())) {
            throw new IllegalStateException("The session has not been loaded");
        }
        beginValidation();

        final Session session = loadOverview(deck);

        ResponseStore responseStore = null;


        try {
            responseStore = responseStoreFactory.createStore(AccessMode.Writable);
            ValidationState state;

            // Every card is written: cards without a response go through saveAnswer, and the
            // others through saveResponse with their text and status.
            for (SqlQuestion question : (Iterable<SqlQuestion>) session.getCards()) {
                if (!session.hasResponse(question)) {
                    responseStore.saveAnswer(deck, question);
                } else {
                    state = session.getStatus(question);

                    responseStore.saveResponse(
                            deck,
                            question,
                            session.getResponseText(question),
                            state);
                }
            }
        } catch (Exception ex) {
            Logger.error(logTag, "Error when saving the response", ex);
        } finally {
            if (responseStore != null) {
                responseStore.close();
            }
        }
    }

    @Override
    public boolean hasArticleRefs() {
        // Reports only whether the refs were loaded, without triggering a load.
        return helpArticles != null;
    }

    @Override
    public SessionState getGameState() {
        // Uses the summary from the last loadSession if present, otherwise a fresh one from the
        // current deck infos. The overall score comes from a newly opened store.
        final IdentifiableList decks = getDeckInfos();
        final SessionState state = new SessionState(
                pendingSummary == null ?
                        ProgressTracker.fromProgress(decks) :
                        pendingSummary,
                currentSession, getOverallScore(),
                decks, getArticleRefs());

        // Clearing both fields means the next loadOverview reloads the session and its stored
        // responses.
        currentSession = null;
        pendingSummary = null;

        return state;
    }

    @Override
    public boolean exists(String key) {
        key = StringUtils.toUpper(key);
        // Checks only for a cached key, which may map to a null article.
        return helpDocCache.containsKey(key);
    }

    @Override
    public boolean isValidationPending() {
        return validationPending;
    }

    @Override
    public void endValidation() {
        validationPending = false;
    }

    /**
     * Loads once, then refreshes through updateDeckInfos on every call, opening a ResponseStore
     * each time.
     */
    public IdentifiableList getDeckInfos() {
        if (deckInfos == null) {
            loadDeckInfos();
            Assertions.assertNotNull(deckInfos);
        }

        updateDeckInfos();

        return deckInfos;
    }
}
