/*
 * Decides how a result table compares with an expected one. It runs checks in a fixed order and
 * returns the status tied to the first failure, or OK when all pass. The question settings choose
 * between check variants: an AS keyword makes column-name comparison case-insensitive, and an
 * ORDER BY decides whether row order counts.
 */
package com.solnevio.sqlush.model.comparison;

import android.util.Pair;

import com.solnevio.sqlush.model.SqlQuestion;
import com.solnevio.sqlush.model.Table;

import static com.solnevio.sqlush.model.comparison.ComparisonStatus.*;

public class TableComparer {
    private final String constraintName;
    private final SqlQuestion settings;

    public TableComparer(SqlQuestion settings, String constraintName) {
        this.constraintName = constraintName;
        this.settings = settings;
    }

    /**
     * Builds the checks in order; the first one that fails decides the
     * comparison status.
     */
    private ComparisonResult buildChecks(Table a, Table b) {
        ComparisonResult result = new ComparisonResult(this);
        // Shape checks come first, so a 3-column table against a 2-column one stops at
        // COLUMN_COUNT_DIFFERENT before any cell is read.
        result.addResult(COLUMN_COUNT_DIFFERENT, new ColumnCountCheck(a, b));
        result.addResult(ROW_COUNT_DIFFERENT, new RowCountCheck(a, b));
        // When the settings contain AS, every pair of column names is compared ignoring case,
        // including names that contain operators.
        result.addResult(COLUMNS_NAME_DIFFERENT, new ColumnNameCheck(a, b, settings.containsKeyword("AS")));
        result.addResult(COLUMNS_TYPE_DIFFERENT, new ColumnTypeCheck(a, b));
        // Without ORDER BY, any row order is accepted: the positional comparison runs first and
        // the sorted comparison runs only if it fails.
        if (!settings.hasOrderBy()) {
            result.addResult(DATA_DIFFERENT, new OrCheck(
                    new OrderedDataCheck(a, b),
                    new UnorderedDataCheck(a, b)));
        } else {
            // With ORDER BY, the sorted comparison catches differing content first, so a later
            // positional failure can mean only that the order differs.
            result.addResult(DATA_DIFFERENT, new UnorderedDataCheck(a, b));
            result.addResult(ORDER_DIFFERENT, new OrderedDataCheck(a, b)); // only ordering is different
        }

        result.addResult(CONSTRAINT_BROKEN, new ConstraintCheck(settings, constraintName)); // functional check is least important
        return result;
    }

    public ComparisonStatus compare(Table a, Table b) {
        if (a == null || b == null)
            throw new IllegalArgumentException();
        ComparisonStatus status = OK;
        ComparisonResult result = buildChecks(a, b);
        for (Pair<ComparisonStatus, Check> pair : result) {
            // Checks run only here, and the loop breaks at the first failure, so later checks
            // never execute.
            if (!pair.second.isPassed()) {
                status = pair.first;
                break;
            }
        }
        return status;
    }
}
