/*
 * Collects SQL text as a list of separate statements. Chunks go into a buffer, and flush splits
 * the buffered text on semicolons, drops lines that start with "--" and keeps the pieces left with
 * content. addStatement and append flush before adding, so chunks from earlier appendSql calls
 * become statements of their own. format joins the statements back together with semicolons and
 * newlines, and toString and isEmpty both rely on it.
 */
package com.solnevio.sqlush.model;

import com.solnevio.sqlush.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static com.solnevio.sqlush.util.StringUtils.hasContent;
import static com.solnevio.sqlush.util.StringUtils.isNotBlank;
import static com.solnevio.sqlush.util.assertion.Assertions.assertTrue;

public class SqlScript implements Serializable, Iterable<String> {
    private final ArrayList<String> statements;
    private final StringBuilder buffer;

    public SqlScript() {
        statements = new ArrayList<>();
        buffer = new StringBuilder();
    }

    public SqlScript(String statement) {
        this();
        addStatement(statement);
    }

    public static boolean isEmpty(SqlScript script) {
        return script == null || StringUtils.isBlank(script.toString());
    }

    private static List<String> splitStatements(String text) {
        // Every semicolon ends a statement, e.g. "a;b;" gives the pieces "a" and "b".
        String statements[] = text.split(";");
        ArrayList<String> stripped = new ArrayList<>();
        for (String statement : statements) {
            StringBuilder builder = new StringBuilder();
            // Each line is trimmed and comment lines are dropped, e.g. " -- note\nSELECT 2" keeps
            // only "SELECT 2".
            for (String line : statement.trim().split("\\r?\\n")) {
                String trimmed = line.trim();
                if (!trimmed.startsWith("--")) // add if not a comment
                    builder.append(trimmed).append("\n");
            }

            if (builder.length() > 0) {
                builder.setLength(builder.length() - "\n".length()); // ignore last newline
            }
            // Skips pieces that hasContent rejects, such as an empty builder left when every line
            // was a comment.
            if (!hasContent(builder))
                continue;
            stripped.add(builder.toString());
        }

        return stripped;
    }

    public SqlScript append(SqlScript script) {
        flush();
        for (String statement : script)
            addStatement(statement);

        return this;
    }

    /**
     * If the given parameter is blank, then it does nothing.
     */
    public SqlScript addStatement(String statement) {
        if (isNotBlank(statement)) {
            // Flushing first keeps earlier appendSql chunks from merging with this statement;
            // flushing after puts the statement into the list right away.
            flush();
            appendSql(statement);
            flush();
        }

        return this;
    }

    public void flush() {
        if (hasContent(buffer)) {
            statements.addAll(splitStatements(buffer.toString()));
        }

        // The buffer is cleared even when it had no content, so whitespace-only chunks are
        // discarded.
        buffer.setLength(0);
    }

    /**
     * Text waits in the buffer and is not seen by iterator, format, toString or isEmpty until
     * flush, addStatement or append runs.
     */
    public SqlScript appendSql(String chunk) {
        buffer.append(chunk);
        return this;
    }

    public String format() {
        StringBuilder sb = new StringBuilder();
        for (String statement : statements) {
            assertTrue(isNotBlank(statement));
            // Statements "SELECT 1" and "SELECT 2" become "SELECT 1;\nSELECT 2" once the final
            // newline is removed.
            sb.append(statement.trim()).append(";").append("\n");
        }
        if (sb.length() > 0) {
            sb.setLength(sb.length() - "\n".length()); // ignore last newline
        }
        return sb.toString();
    }

    @Override
    public Iterator<String> iterator() {
        return statements.iterator();
    }

    @Override
    public String toString() {
        return format();
    }
}
