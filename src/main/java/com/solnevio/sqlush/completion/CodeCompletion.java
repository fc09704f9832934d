/*
 * Builds a suggestion index once from read-only SQL keywords, FROM and JOIN phrases for each
 * table, column and table names, and single-quoted values in the question's answer, then answers
 * completion queries from it. init must run exactly once before complete: complete throws while
 * the index is missing, and a second init throws. Blank queries and one-character queries give an
 * empty list. Returned texts get a trailing space unless they end with an opening parenthesis.
 */
package com.solnevio.sqlush.completion;

import com.solnevio.sqlush.R;
import com.solnevio.sqlush.model.SqlQuestion;
import com.solnevio.sqlush.model.Table;
import com.solnevio.sqlush.runner.BaseRunner;
import com.solnevio.sqlush.util.StringTable;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.assertion.Assertions;
import com.solnevio.sqlush.util.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodeCompletion {
	private static final String TAG = CodeCompletion.class.getName();
	private SuggestionIndex index;
	private final Similarity similarity;

	public CodeCompletion(Similarity similarity) {
		this.similarity = similarity;
	}

	/**
	 * Adds the quoted text found in the question's answer to the index
	 */
	private void addQuotedValues(SqlQuestion question, char quoteSymbol) {
		if (StringUtils.isNotBlank(question.getAnswer())) {
			// The group includes both quotes, so an answer containing 'Main St' adds the text with
			// its quotes; quoted values with other characters, such as digits-with-dashes, are not
			// matched.
			Matcher matcher = Pattern.compile(quoteSymbol + "([\\w\\s]+)"
					+ quoteSymbol).matcher(question.getAnswer());
			while (matcher.find()) {
				index.add(matcher.group(), Priority.MEDIUM);
			}
		}
	}

	private void addTableReferences(BaseRunner runner) {
		for (String table : runner.listTables()) {
			index.add(StringUtils.format("FROM %s", table), Priority.MEDIUM);
			index.add(StringUtils.format("INNER JOIN %s", table),
					Priority.MEDIUM);
			index.add(StringUtils.format("LEFT JOIN %s", table),
					Priority.MEDIUM);
			index.add(StringUtils.format("RIGHT JOIN %s", table),
					Priority.MEDIUM);
		}
	}

	private void addKeywords(StringTable keywords) {
		String[] words = keywords.getRowValues(R.array.SQLKeywords_Readonly);
		index.addAll(words, Priority.MEDIUM);
	}

	private void addColumns(String tableName, BaseRunner runner) {
		Table table = runner.getSchema(tableName);
		for (int i = 0; i < table.getColumnCount(); i++) {
			index.add(table.getColumn(i).getName(), Priority.LOW);
		}
		// Added after its columns with HIGH, so if a column has the same text the table entry
		// replaces it, because add only replaces on a strictly higher priority.
		index.add(tableName, Priority.HIGH);
	}

	/**
	 * Appends a space character to the end of each value that does not end
	 * with an opening parenthesis
	 */
	private void appendSpaces(List values) {
		for (int i = 0; i < values.size(); i++) {
			String input = (String) values.get(i);
			if (!input.endsWith("(")) {
				values.set(i, input.concat(" "));
			}
		}
	}

	private void addAllColumns(BaseRunner runner) {
		for (String table : runner.listTables()) {
			addColumns(table, runner);
		}
	}

	public List complete(String text) {
		List result;
		if (index != null) {
			// Example: "S" gives an empty list without searching, while "SE" is scored against
			// every entry.
			if (StringUtils.isNotBlank(text) && text.length() >= 2) {
				result = index.searchTexts(text);
				Assertions.assertNotNull(result);
			} else {
				result = new ArrayList();
			}
			// Edits the list in place; searchTexts builds a fresh list on each call.
			appendSpaces(result);
		} else {
			throw new IllegalStateException("not initialized");
		}
		return result;
	}

	public void init(SqlQuestion question, StringTable keywords,
			BaseRunner runner) {
		if (index == null) {
			Logger.debug(TAG, "Initializing CodeCompletion");
			// At most 5 results, and candidates with an adjusted score below 0.2 are dropped.
			index = new SuggestionIndex(similarity, 5, 0.2F);
			addKeywords(keywords);
			addTableReferences(runner);
			addAllColumns(runner);
			addQuotedValues(question, '\'');
		} else {
			throw new IllegalStateException("cannot be initialized twice");
		}
	}
}
