/*
 * Compares column names in pairs. Two blank names match, one blank name does not, and any other
 * pair is compared trimmed and ignoring case.
 */
package com.solnevio.sqlush.model.comparison;

import com.solnevio.sqlush.model.Column;
import com.solnevio.sqlush.model.Table;

import static com.solnevio.sqlush.util.StringUtils.isBlank;

public class ColumnNameCheck extends CellwiseCheck {
    private static final String[] OPERATORS = new String[]{"(", ")", "*", "/", "+",
            "-", "%"};
    private final boolean caseInsensitive;

    public ColumnNameCheck(Table left, Table right, boolean caseInsensitive) {
        super(left, right);
        this.caseInsensitive = caseInsensitive;
    }

    /**
     * Returns false as soon as the name contains any listed operator character.
     */
    public static boolean hasNoOperators(Column col) {
        boolean result = false;
        for (String op : OPERATORS)
            if (col.getName().contains(op))
                return result;
        result = true;
        return result;
    }

    @Override
    protected boolean columnsMatch(Column colA, Column colB) {
        boolean result = true;
        if (isBlank(colA.getName()) && isBlank(colB.getName()))
            result = true;
        else if (isBlank(colA.getName()) || isBlank(colB.getName()))
            result = false;
        else {
            // In case-insensitive mode every pair is compared. Otherwise a pair where either name
            // holds an operator, e.g. "price*2", is accepted, because result stays true.
            if (this.caseInsensitive || hasNoOperators(colA) && hasNoOperators(colB)) {
                result = colA.getName().trim().equalsIgnoreCase(colB.getName().trim());
            }
        }

        return result;
    }
}
