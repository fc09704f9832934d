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
        String[] names = columns.split(",", -1);
        for (String name : names) {
            String[] parts = name.split(":");
            table.addColumn(new Column().setName(parts[0])
                    .setType(parts.length > 1 ? ColumnType.valueOf(parts[1]) : ColumnType.STRING));
        }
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

    private static SqlQuestion card(String solution, String constraint) {
        SqlQuestion card = new SqlQuestion(1).setAnswer(solution).setPrompt("?");
        card.setFilter(Keyword.parse(constraint));
        return card;
    }

    @Test
    public void structureChecksPassAndFail() {
        Table people = table("Name:STRING,Age:INTEGER", "Ann", 30, "Bob", 25);
        assertTrue(new ColumnCountCheck(people, table("A,B")).isPassed());
        assertFalse(new ColumnCountCheck(people, table("Name")).isPassed());
        assertTrue(new RowCountCheck(people, table("A,B:INTEGER", "x", 1, "y", 2)).isPassed());
        assertFalse(new RowCountCheck(people, table("Name,Age:INTEGER", "Ann", 30)).isPassed());
        assertTrue(new ColumnTypeCheck(people, table("A:STRING,B:INTEGER")).isPassed());
        assertFalse(new ColumnTypeCheck(people, table("A:STRING,B:FLOAT")).isPassed());

        // Names ignore case and surrounding space; blank names match only blank names.
        assertTrue(names(" name ,AGE", "Name,Age", false));
        assertFalse(names("Name,Years", "Name,Age", false));
        assertFalse(names("Name", "Name,Age", false));
        assertTrue(names(",Age", ",Age", false));
        assertFalse(names(",Age", "Name,Age", false));
        // An expression's name is compared only when the card asks for AS.
        assertTrue(names("COUNT(*)", "Total", false));
        assertFalse(names("COUNT(*)", "Total", true));
        assertTrue(names("count(*)", "COUNT(*)", true));
    }

    @Test
    public void dataChecksPassAndFail() {
        Table rows = table("K:INTEGER,V:STRING", 1, "y", 1, null, 0, "z");
        Table shuffled = table("K:INTEGER,V:STRING", 0, "z", 1, null, 1, "y");
        Table other = table("K:INTEGER,V:STRING", 0, "z", 1, "x", 1, "y");
        assertTrue(new OrderedDataCheck(rows, table("K:INTEGER,V:STRING", 1, "y", 1, null, 0, "z")).isPassed());
        assertFalse(new OrderedDataCheck(rows, shuffled).isPassed());
        assertTrue(new UnorderedDataCheck(rows, shuffled).isPassed());
        assertFalse(new UnorderedDataCheck(rows, other).isPassed());
        // the unordered check sorts copies: the tables keep their order
        assertEquals(0, shuffled.getValue(0, 0));
        assertTrue(new OrCheck(new OrderedDataCheck(rows, shuffled), new UnorderedDataCheck(rows, shuffled)).isPassed());
        assertFalse(new OrCheck(new OrderedDataCheck(rows, other), new UnorderedDataCheck(rows, other)).isPassed());
        Table prices = table("P:FLOAT", 2.5f, 0.99f);
        assertTrue(new UnorderedDataCheck(prices, table("P:FLOAT", 0.99f, 2.5f)).isPassed());
        assertFalse(new UnorderedDataCheck(prices, table("P:FLOAT", 0.99f, 2.49f)).isPassed());
    }

    @Test
    public void comparerReportsTheFirstFailingCheck() {
        Table solution = table("Name:STRING,Age:INTEGER", "Ann", 30, "Bob", 25);
        Table reversed = table("Name:STRING,Age:INTEGER", "Bob", 25, "Ann", 30);
        SqlQuestion any = card("SELECT Name, Age FROM P", null);
        SqlQuestion sorted = card("SELECT Name, Age FROM P ORDER BY Age DESC", null);
        assertEquals(ComparisonStatus.OK, new TableComparer(any, "").compare(reversed, solution));
        assertEquals(ComparisonStatus.ORDER_DIFFERENT, new TableComparer(sorted, "").compare(reversed, solution));
        assertEquals(ComparisonStatus.DATA_DIFFERENT, new TableComparer(sorted, "")
                .compare(table("Name:STRING,Age:INTEGER", "Ann", 31, "Bob", 25), solution));
        assertEquals(ComparisonStatus.COLUMN_COUNT_DIFFERENT, new TableComparer(any, "")
                .compare(table("Name:STRING", "Ann"), solution));
        assertEquals(ComparisonStatus.ROW_COUNT_DIFFERENT, new TableComparer(any, "")
                .compare(table("Name:STRING,Age:INTEGER", "Ann", 30), solution));
        assertEquals(ComparisonStatus.COLUMNS_NAME_DIFFERENT, new TableComparer(any, "")
                .compare(table("Name:STRING,Years:INTEGER", "Ann", 30, "Bob", 25), solution));
        assertEquals(ComparisonStatus.COLUMNS_TYPE_DIFFERENT, new TableComparer(any, "")
                .compare(table("Name:STRING,Age:FLOAT", "Ann", 30f, "Bob", 25f), solution));

        SqlQuestion where = card("SELECT Name, Age FROM P WHERE Age > 20", "WHERE");
        assertEquals(ComparisonStatus.CONSTRAINT_BROKEN, new TableComparer(where, "SELECT Name, Age FROM P")
                .compare(solution, solution));
        assertEquals(ComparisonStatus.OK, new TableComparer(where, "select Name, Age from P where Age>0")
                .compare(solution, solution));
    }

    @Test
    public void keywordsMatchWholeTokensOfTheAnswer() {
        Keyword where = Keyword.parse(" where ");
        assertTrue(where.isInclude());
        assertTrue(where.matches("select * from t WHERE a=1"));
        assertFalse(where.matches("select * from nowhere"));
        assertTrue(where.matches(" "));
        for (String separator : new String[]{"(", ")", "/", "+", "-", "%", ";", " ", ",", "\r", "\n"}) {
            assertTrue(separator, Keyword.parse("b").matches("a" + separator + "B"));
        }
        assertFalse(Keyword.parse("b").matches("a.b"));

        Keyword noJoin = Keyword.parse("~ JOIN");
        assertFalse(noJoin.isInclude());
        assertEquals("~JOIN", noJoin.toString());
        assertTrue(noJoin.matches("SELECT a FROM b, c"));
        assertFalse(noJoin.matches("SELECT a FROM b\njoin c"));
        assertTrue(Keyword.parse("~").isInclude());
        assertNull(Keyword.parse("  "));
    }
}
