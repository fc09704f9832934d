package com.solnevio.sqlush.client;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solnevio.sqlush.R;
import com.solnevio.sqlush.model.AnswerCounter;
import com.solnevio.sqlush.model.BasicQuestion;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.IdentifiableList;
import com.solnevio.sqlush.model.Progress;
import com.solnevio.sqlush.model.Question;
import com.solnevio.sqlush.model.ValidatedAnswer;
import com.solnevio.sqlush.model.ValidationState;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.assertion.Assertions;

/**
 * Persists game responses.
 */
public class SqlStore extends ResponseStore {
    private static final String LOG_TAG = SqlStore.class.getName();
    private final SQLiteDatabase database;
    private final Context context;

    public SqlStore(Context context, SQLiteDatabase database) {
        this.database = database;
        this.context = context;
    }

    /**
     * Run a query statically bound to a resource.
     * @param id Resource bound to a query
     * @param params Bindings
     * @return Returned values
     */
    private Cursor queryResource(int id, String[] params) {
        return runRawQuery(getResourceString(id), params);
    }

    /**
     * Execute a query with the given bindings.
     * @param query String serialized query
     * @param params Bindings
     * @return Returned values
     */
    private Cursor runRawQuery(String query, String[] params) {
        // Logs only the number of bindings, not their values, so answers never reach the log.
        Log.d(LOG_TAG, StringUtils.format("Raw Query (Param: %d): %s", params == null
                ? 0 : params.length, query));
        return database.rawQuery(query, params);
    }

    /**
     * Pick up a resource stored locally.
     * @param id Resource id for a string resource
     * @return String resource
     */
    private String getResourceString(int id) {
        return context.getResources().getString(id);
    }

    /**
     * Pick up a column with a nullable text value.
     * @param response Cursor for the result set
     * @param name Name of column to read from
     * @return Value at the currently selected column in row
     */
    private static String getStringColumn(Cursor response, String name) {
        int column = response.getColumnIndex(name);
        String result = null;

        // A missing column (index -1) and an SQL NULL both give null rather than throwing.
        if (column >= 0 && !response.isNull(column)) {
            result = response.getString(column);
        }

        return result;
    }

    /**
     * Run a statement statically bound to a resource
     * @param id Resource bound to a statement
     * @param params Bindings
     */
    private void execResource(int id, Object[] params) {
        execStatement(getResourceString(id), params);
    }

    /**
     * Parse validated results.
     * @param result By reference result object
     */
    private static void fillResponses(AnswerCounter result, Cursor response) {
        // Consumes the cursor from its current position; the caller owns and closes it.
        while(response.moveToNext()) {
            int questionId = getIntColumn(response, "cardId");
            ValidatedAnswer entity = new ValidatedAnswer(new BasicQuestion(questionId));
            entity.setAnswer(getStringColumn(response, "response"));

            // Note that the is-correct column might not exist
            Integer validationState = getIntColumn(response, "isCorrect");
            ValidationState validity;

            if (validationState != null) {
                // Any positive value counts as correct; zero or negative counts as incorrect.
                validity = validationState > 0 ? ValidationState.Correct : ValidationState.Incorrect;
            }
            else {
                validity = ValidationState.NotValidated;
            }
            entity.setState(validity);

            // Rows with a blank answer are dropped after parsing, so a reset card does not show as
            // answered.
            if (StringUtils.isNotBlank(entity.getAnswer())) {
                result.add(entity);
            }
        }
    }

    /**
     * Convenience to execute statically bound statements.
     * @param statement Parameterizable SQL statement
     */
    private void execStatement(String statement, Object[] params) {
        Log.d(LOG_TAG, StringUtils.format("Exec SQL (Param: %d): %s", params == null
                ? 0 : params.length, statement));

        // Empty bindings take the plain execSQL overload rather than passing an empty array.
        if (params == null || params.length == 0) {
            database.execSQL(statement);
        }
        else {
            database.execSQL(statement, params);
        }
    }

    /**
     * Pick up a column with a nullable integer value.
     * @param response Cursor for the result set
     * @param name Name of column to read from
     * @return Value at the currently selected column in row
     */
    private static Integer getIntColumn(Cursor response, String name) {
        int column = response.getColumnIndex(name);
        Integer result = null;

        if (column >= 0 && !response.isNull(column)) {
            result = response.getInt(column);
        }

        return result;
    }

    @Override
    public AnswerCounter loadResponses(final Deckable deck) {
        AnswerCounter result = new AnswerCounter();
        Cursor response = null;
        try {
            // The deck id is bound as text because rawQuery only accepts string bindings.
            response = queryResource(R.string.sql_load_responses, new String[]{Long.toString(deck.getId())});
            fillResponses(result, response);
        } finally {
            if (response != null) {
                response.close();
            }
        }

        return result;
    }

    @Override
    public void reset() {
        execResource(R.string.sql_reset_responses, null);
    }

    @Override
    public void saveAnswer(final Deckable deck, final Question question) {
        // Despite the name, this deletes the stored response for the question, which resets the
        // card.
        execResource(R.string.sql_delete_response, new Object[]{question.getId()});
    }

    @Override
    public void saveResponse(final Deckable deck, final Question question, final String answer,
            final ValidationState validity) {
        // allow users attempts to reset specific cards
        if (StringUtils.isBlank(answer)) {
            saveAnswer(deck, question);
        }
        else {
            // A state that is neither correct nor incorrect is stored as NULL, which reads back as
            // not validated.
            Integer isCorrect = null;

            if (validity == ValidationState.Correct) {
                isCorrect = 1;
            }
            else if (validity == ValidationState.Incorrect) {
                isCorrect = 0;
            }

            execResource(R.string.sql_save_response, new Object[]{deck.getId(), question.getId(),
                    answer, isCorrect});
        }
    }

    @Override
    public void saveDeckInfos(IdentifiableList decks) {
        Cursor response = null;

        // note the current statistics are only updated as required by the
        // data returned from the data store.  some decks might not receive any.
        for (Progress deckInfo : (Iterable<Progress>) decks) {
            // Zero every deck first, so decks with no row in the result keep 0/0 instead of stale
            // counts.
            deckInfo.setAnswerCounts(0, 0);
        }

        try {
            response = queryResource(R.string.sql_get_deck_info, null);

            while (response.moveToNext()) {
                Integer id = getIntColumn(response, "deckId");
                // Rows whose deck id is not in the given list are skipped.
                Progress stats = (Progress)decks.findById(id);

                if (stats != null) {
                    // Unboxing throws if either count column is missing or NULL.
                    int correctCount = getIntColumn(response, "correctCardCount");
                    int answeredCount = getIntColumn(response, "answeredCardCount");
                    Assertions.assertTrue(correctCount <= answeredCount);

                    // Clamp to the deck size; for example 12 answered on a 10 card deck becomes
                    // 10.
                    if (stats.getCardCount() < answeredCount) {
                        answeredCount = stats.getCardCount();
                        Log.w(LOG_TAG, "Adjust the answered card count as it is higher than the total card count");
                    }

                    // keep correctCount<=answeredCount
                    if (answeredCount < correctCount) {
                        correctCount = answeredCount;
                    }

                    stats.setAnswerCounts(correctCount, answeredCount);
                }
            }
        }
        finally {
            if (response != null) {
                response.close();
            }
        }
    }

    @Override
    public void close() {
        if (database != null) {
            database.close();
        }
    }

    @Override
    public int getOverallScore() {
        Cursor response = null;

        try {
            response = queryResource(R.string.sql_overall_score, null);
            // The score query must return exactly one column; only the first row is read.
            Assertions.assertEquals(1, response.getColumnCount());
            response.moveToFirst();
            return response.getInt(0);
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }
}
