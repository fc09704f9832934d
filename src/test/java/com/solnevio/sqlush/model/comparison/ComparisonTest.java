package com.solnevio.sqlush.model.comparison;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solnevio.sqlush.model.Column;
import com.solnevio.sqlush.model.ColumnType;
import com.solnevio.sqlush.model.Keyword;
import com.solnevio.sqlush.model.Row;
import com.solnevio.sqlush.model.SqlQuestion;
import com.solnevio.sqlush.model.Table;

import org.junit.Test;

/** The checks that compare an answer's table with the solution's, and the keyword constraints. */
public class ComparisonTest {

    /** Columns as "Name:TYPE,...", then the cells row by row. */
    private static Table table(String columns, Object... cells) {
        Table table = new Table();
        // The -1 keeps trailing empty strings, so a blank last name still makes a column.
        String[] names = columns.split(",", -1);
        for (String name : names) {
            String[] parts = name.split(":");
            table.addColumn(new Column().setName(parts[0])
                    .setType(parts.length > 1 ? ColumnType.valueOf(parts[1]) : ColumnType.STRING));
        }
        // The cell count must be a multiple of the column count, or the read below runs past the
        // array.
        for (int i = 0; i < cells.length; i += names.length) {
            Row row = new Row();
            for (int j = 0; j < names.length; j++) {
                Object cell = cells[i + j];
                if (cell == null) {
                    row.addNull();
                } else if (cell instanceof Integer) {
                    row.addInt((Integer) cell);
                } else if (cell instanceof Float) {
                    row.addFloat((Float) cell);
                } else {
                    // Any other cell type, such as a Double written as 2.5 without f, fails this
                    // cast.
                    row.addString((String) cell);
                }
            }
            table.addRow(row);
        }
        return table;
    }

    private static boolean names(String left, String right, boolean withAs) {
        return new ColumnNameCheck(table(left), table(right), withAs).isPassed();
    }

    /** (Each check's verdict reaches the user in CardJobsTest; here the rules within the checks.) */
    @Test
    public void columnNamesIgnoreCaseAndSpaceAndExpressionsNeedAs() {
        // Spaces around a name and its case are ignored.
        assertTrue(names(" name ,AGE", "Name,Age", false));
        // Blank names match only blank names.
        assertTrue(names(",Age", ",Age", false));
        // A blank name does not match a real name.
        assertFalse(names(",Age", "Name,Age", false));
        // An expression's name is compared only when the card asks for AS.
        assertTrue(names("COUNT(*)", "Total", false));
        assertFalse(names("COUNT(*)", "Total", true));
    }

    @Test
    public void dataChecksCompareNullsAndNumbersInEitherOrder() {
        // The same rows in another order; other has "x" where rows has a null.
        Table rows = table("K:INTEGER,V:STRING", 1, "y", 1, null, 0, "z");
        Table shuffled = table("K:INTEGER,V:STRING", 0, "z", 1, null, 1, "y");
        Table other = table("K:INTEGER,V:STRING", 0, "z", 1, "x", 1, "y");
        // Without ORDER BY the same rows in another order pass; null cells match only nulls.
        assertTrue(new OrCheck(new OrderedDataCheck(rows, shuffled), new UnorderedDataCheck(rows, shuffled)).isPassed());
        assertFalse(new OrCheck(new OrderedDataCheck(rows, other), new UnorderedDataCheck(rows, other)).isPassed());
        // the unordered check sorts copies: the tables keep their order
        assertEquals(0, shuffled.getValue(0, 0));
        Table prices = table("P:FLOAT", 2.5f, 0.99f);
        assertTrue(new UnorderedDataCheck(prices, table("P:FLOAT", 0.99f, 2.5f)).isPassed());
        // A difference of 0.01 is enough to fail.
        assertFalse(new UnorderedDataCheck(prices, table("P:FLOAT", 0.99f, 2.49f)).isPassed());
    }

    @Test
    public void aSolutionWithoutOrderByAcceptsRowsInAnyOrderThoughItNamesATableOrders() {
        SqlQuestion card = new SqlQuestion(1).setAnswer("SELECT K FROM Orders");
        // "Orders" holds the word ORDER, but there is no ORDER BY clause, so reversed rows give
        // OK.
        assertEquals(ComparisonStatus.OK, new TableComparer(card, "").compare(table("K:INTEGER", 1, 2), table("K:INTEGER", 2, 1)));
    }

    @Test
    public void keywordsMatchWholeTokensOfTheAnswer() {
        Keyword where = Keyword.parse(" where ");
        assertTrue(where.isInclude());
        assertTrue(where.matches("select * from t WHERE a=1"));
        // "nowhere" holds "where" only inside a token.
        assertFalse(where.matches("select * from nowhere"));
        assertTrue(where.matches(" "));
        // SQL's punctuation parts tokens, a dot does not.
        assertTrue(Keyword.parse("name").matches("COUNT(Name)"));
        assertFalse(Keyword.parse("b").matches("a.b"));

        Keyword noJoin = Keyword.parse("~ JOIN");
        assertFalse(noJoin.isInclude());
        // A comma join has no JOIN token, so the exclusion holds.
        assertTrue(noJoin.matches("SELECT a FROM b, c"));
        // A newline separates tokens, and case is ignored.
        assertFalse(noJoin.matches("SELECT a FROM b\njoin c"));
        // A lone "~" is not read as an exclusion.
        assertTrue(Keyword.parse("~").isInclude());
        // A blank keyword parses to null.
        assertNull(Keyword.parse("  "));
    }
}
