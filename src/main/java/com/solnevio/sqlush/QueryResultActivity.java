/*
 * Shows the result of one SQL query: the user's answer, a card's solution, or every row of a
 * table. The static factories build intents that carry a title, a database name, a serialized
 * SqlScript and a screen name for tracking. onCreate reads them back, sets the action bar title
 * and starts the query asynchronously through the help database client with QueryResultCallback.
 * displayResult pushes the stored result into the view.
 */
package com.solnevio.sqlush;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.solnevio.sqlush.client.SqlushClient;
import com.solnevio.sqlush.model.Deck;
import com.solnevio.sqlush.model.Question;
import com.solnevio.sqlush.model.Result;
import com.solnevio.sqlush.model.Schema;
import com.solnevio.sqlush.model.Session;
import com.solnevio.sqlush.model.SqlQuestion;
import com.solnevio.sqlush.model.SqlScript;
import com.solnevio.sqlush.util.LaunchContext;
import com.solnevio.sqlush.util.NavArgs;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.assertion.Assertions;

/** Displays the results of a SQL query. */
public class QueryResultActivity extends BaseActivity {
	
	static final String logTag = QueryResultActivity.class.getName();
	/*package*/ Result queryResult;
	/*package*/ String databaseName;
	/*package*/ SqlScript sqlQuery;
	SqlushClient queryExecutor;

    public QueryResultActivity() {
        super(R.layout.activity_query_result, R.menu.query_result);
    }

	public static Intent createAnswerIntent(LaunchContext launch, Session lesson, Question cardId) {
		// Either argument being null throws IllegalArgumentException; a blank response returns
		// null, and otherwise the query is built from the response text.
		if (lesson == null || cardId == null) throw new IllegalArgumentException();
		Intent intent = null;
		SqlQuestion card = lesson.getCardById(cardId);
		String answer = lesson.getResponseText(card);
		if(StringUtils.isNotBlank(answer)) {
			Resources resources = launch.getResources();
			String title = resources.getString(R.string.title_query_result_answer);
			intent = buildQueryIntent(launch, card.buildQuery(answer) , lesson.getDeck().getSource(), title);
            intent.putExtra("SCREEN_NAME", "answer");
		}
		return intent;
	}
	
	/**
	 * The TITLE, DB and SQL keys written here are the ones onCreate reads.
	 */
	private static Intent buildQueryIntent(LaunchContext launch, SqlScript query, String dbName, String title) {
		Context context = launch.getContext();
		Intent intent = new Intent(context, QueryResultActivity.class);
		intent.putExtra("TITLE", title);
		intent.putExtra("DB", dbName);
		intent.putExtra("SQL", query); // SqlScript is serializable
		return intent;
	}

	@SuppressLint("StringFormatMatches")
	public static Intent createTableIntent(LaunchContext launch, String tableName, Schema database) {
		Intent intent = null;
		// The value returned by findColumn becomes the table name; a blank value yields a null
		// intent. E.g. "users" gives "SELECT * FROM users".
		String table = database.findColumn(tableName);
		if (StringUtils.isNotBlank(table)) {
			Resources resources = launch.getResources();
			String title = resources.getString(R.string.title_query_result_table,table);
			intent = buildQueryIntent(launch, new SqlScript(StringUtils.format("SELECT * FROM %s", table)) , database.getName(), title);
		}
        // The screen name is added only when an intent was built.
        if (intent != null) {
            intent.putExtra("SCREEN_NAME", "table");
        }
		return intent;
	}

	private void initScreen(Bundle bundle) {
        // Requires the DB extra to have been read already, as onCreate does before calling this.
        Assertions.assertNotNull(this.databaseName);
        NavArgs args = NavArgs.fromBundle(bundle);
		getAppComponent().populateParams(args).withDbName(this.databaseName);

		String screenName = bundle.getString("SCREEN_NAME");
		if (StringUtils.isNotBlank(screenName)) {
			// E.g. screen name "answer" is tracked as "query-result-answer".
			getAppComponent().getEventTracker().trackScreen(StringUtils.format("query-result-%s", screenName));
		}
	}

	public static Intent createSolutionIntent(LaunchContext launch, Session lesson, Question cardId) {
		// Only lesson is checked; a card that cannot be found yields null, and otherwise the
		// card's stored answer and the deck source form the query.
		if (lesson == null) throw new IllegalArgumentException();
		Intent intent = null;
		SqlQuestion card = lesson.getCardById(cardId);
		Deck deck = lesson.getDeck();
		if(card != null) {
			Resources resources = launch.getResources();
			String title = resources.getString(R.string.title_query_result_solution);
			intent = buildQueryIntent(launch, card.buildQuery(card.getAnswer()), deck.getSource(), title);
            intent.putExtra("SCREEN_NAME", "solution");
		}
		return intent;
	}

	final void displayResult() {
		QueryResultView view = (QueryResultView)this.findViewById(R.id.queryResultView);
		view.setQueryResult(queryResult);
	}
	
	@Override
	protected boolean shouldShowProgressSpinner() {
		// True once queryResult is non-null.
		return this.queryResult != null;
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.queryExecutor = AppContainer.getInstance().getHelpDatabase();

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
        	String title = extras.getString("TITLE");
        	if (title != null) {
        		getSupportActionBar().setTitle(title);
        	}
        	this.sqlQuery = (SqlScript)extras.getSerializable("SQL");
        	this.databaseName = extras.getString("DB");
        	// The query starts when either the database name is non-blank or a script is present.
        	if (StringUtils.isNotBlank(this.databaseName) || this.sqlQuery != null) {
        		this.queryExecutor.findRecordAsync(this.sqlQuery, this.databaseName, 0, new QueryResultCallback(this));
        	}

            // Runs after the query has been started and records the screen for tracking.
            initScreen(extras);
        }
	}

}
