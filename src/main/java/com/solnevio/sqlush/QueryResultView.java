/*
 * Renders a query Result as a compound view. setQueryResult replaces the current child with either
 * a table or a text view holding an error message. The table shows row and column counts, a header
 * row and the rows. Column widths come from a ColumnWidthCalculator that is initialized from the
 * first header cell, and cells are formatted by a QueryCellFormatter bound to this view. The
 * expansion and row-count flags are read only while building, so changing them takes effect on the
 * next setQueryResult.
 */
package com.solnevio.sqlush;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnevio.sqlush.client.SqlushClient;
import com.solnevio.sqlush.model.Column;
import com.solnevio.sqlush.model.ColumnType;
import com.solnevio.sqlush.model.Result;
import com.solnevio.sqlush.model.SqlScript;
import com.solnevio.sqlush.model.Table;
import com.solnevio.sqlush.model.ValueFormatter;
import com.solnevio.sqlush.util.assertion.Assertions;
import com.solnevio.sqlush.util.logging.Logger;

/**
 * A view to display query results.
 */
public class QueryResultView extends RelativeLayout {
    private static final String LOG_TAG = QueryResultView.class.getName();

    private Result queryResult;
    Table resultTable;
    ResultConsumer resultListener;
    ColumnWidthCalculator headerBinder;
    boolean rowCountVisible = true;
    boolean fullyExpanded = false;
    final LayoutInflater inflater;
    final ValueFormatter cellCallback;

    public QueryResultView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by index: 0 is row-count visibility (default true) and 1 is full
        // expansion (default false). The array is recycled in finally even if a read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.QueryResultView, 0, 0);

        try {
            setRowCountVisibility(a.getBoolean(0, true));
            setFullyExpanded(a.getBoolean(1, false));
        } finally {
            a.recycle();
        }

        this.inflater = LayoutInflater.from(context);
        this.cellCallback = new QueryCellFormatter(this);
    }

    private View createQueryLogView(String queryLog) {
        View view = inflater.inflate(R.layout.query_log, this, false);
        TextView app_execution_log = (TextView) view.findViewById(R.id.query_log_text);
        app_execution_log.setText(queryLog);
        // Clearing the id means a later findViewById for query_log_text no longer finds this text
        // view.
        app_execution_log.setId(View.NO_ID);

        return view;
    }

    private void bindCountLabels(View root) {
        TextView resultLabel = (TextView) root.findViewById(R.id.textView_row_count);
        int rowCount = resultTable.getRowCount();
        // getQuantityString picks the plural form from the count and also uses it as the format
        // argument; in English, 1 gets the singular row string and 5 the plural one.
        resultLabel.setText(getResources().getQuantityString(R.plurals.numberOfRows, rowCount, rowCount));

        TextView columnLabel = (TextView) root.findViewById(R.id.textView_column_count);
        int columnCount = resultTable.getColumnCount();
        columnLabel.setText(getResources().getQuantityString(R.plurals.numberOfColumns, columnCount, columnCount));

        root.findViewById(R.id.queryResult_rowCountContainer).setVisibility(rowCountVisible ? VISIBLE : GONE);
    }

    private View createContentView() {
        View child;

        // Cases are checked in order. No result at all shows a stock error string. A result with a
        // table shows the table. A result without a table shows its own error message.
        if (queryResult == null) {
            Logger.warning(LOG_TAG, "QueryResult is null");
            child = createQueryLogView(getResources().getString(R.string.error_no_query_result_provided));
        } else if (resultTable != null) {
            child = buildResultTable();
        } else {
            child = createQueryLogView(queryResult.getErrorMessage());
        }

        return child;
    }

    private void populateHeaders(View root) {
        ViewGroup headerTable = (ViewGroup) root.findViewById(R.id.linearLayout_headerTable);

        for (int i = 0; i < resultTable.getColumnCount(); i++) {
            Column column = resultTable.getColumn(i);
            // The cell is inflated with no parent, so no layout params from the parent apply;
            // sizing is left to headerBinder.applyWidth.
            TextView cell = (TextView) inflater.inflate(R.layout.table_header_cell, null);

            // The calculator is initialized once, from the first header cell, and later cells
            // reuse that state. setQueryResult creates a fresh calculator for each result that has
            // a table.
            if (!headerBinder.isInitialized()) {
                headerBinder.initialize(getResources(), cell);
            }

            headerBinder.applyWidth(cell, i);
            applyCellAlignment(cell, column);

            cell.setText(column.getName());
            headerTable.addView(cell);
        }
    }

    static void applyCellAlignment(TextView cell, Column column) {
        final ColumnType type = column.getType();

        final int gravity;
        if ((type == ColumnType.FLOAT) || (type == ColumnType.INTEGER)) {
            gravity = Gravity.RIGHT;
        } else {
            gravity = Gravity.LEFT;
        }

        cell.setGravity(gravity);
    }

    private View buildResultTable() {
        Assertions.assertNotNull(resultTable);

        View root = inflater.inflate(R.layout.query_result, this, false);

        bindCountLabels(root);
        populateHeaders(root);

        ListView resultList = (ListView) root.findViewById(R.id.listView_queryTable);
        LinearLayout resultLayout = (LinearLayout) root.findViewById(R.id.linearLayout_queryTable);

        QueryResultAdapter resultAdapter = new QueryResultAdapter(this);

        // When fully expanded, every row view is built up front and added to the LinearLayout,
        // which grows with the table. Otherwise the ListView gets the adapter, and only one of the
        // two containers is left visible.
        if (isFullyExpanded()) {
            int count = resultAdapter.getCount();
            for (int i = 0; i < count; i++) {
                View row = resultAdapter.getView(i, null, null);
                resultLayout.addView(row);
            }

            resultList.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);

        } else {
            resultList.setAdapter(resultAdapter);
            resultLayout.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
        }

        return root;
    }

    /**
     * Sets the result listener.
     *
     * @param listener the new listener.
     */
    public void setResultListener(ResultConsumer listener) {
        this.resultListener = listener;
    }

    /**
     * Execute the query and display the results.
     *
     * @param script the SQL select statement to be executed.
     * @param dbName the database to query.
     * @param executor the client running the query.
     */
    public void runQuery(SqlScript script, String dbName, SqlushClient executor) {
        // Returns at once; the result arrives later at a QueryResultViewCallback that holds this
        // view.
        executor.findRecordAsync(script, dbName, 0, new QueryResultViewCallback(this));
    }

    public boolean isFullyExpanded() {
        return fullyExpanded;
    }

    public boolean getRowCountVisibility() {
        return rowCountVisible;
    }

    /**
     * Sets the default expansion state of the table.
     *
     * @param fullyExpanded if true the table is fully expanded, otherwise it will have the size of the parent
     */
    public void setFullyExpanded(boolean fullyExpanded) {
        this.fullyExpanded = fullyExpanded;
    }

    /**
     * Sets the query result to be rendered.
     *
     * @param queryResult the current query result.
     */
    public void setQueryResult(Result queryResult) {
        // resultTable is reset before being derived, so a null result or a result without a table
        // leaves no table from an earlier result.
        this.queryResult = queryResult;
        this.resultTable = null;

        if (this.queryResult != null) {
            this.resultTable = this.queryResult.getTable();
        }

        if (resultTable != null) {
            headerBinder = new ColumnWidthCalculator(resultTable, cellCallback);
        }

        // Old content is removed before the new child is added, so after this call the view holds
        // exactly one child.
        this.removeAllViews();

        View child = createContentView();
        addView(child);
    }

    public void setRowCountVisibility(boolean visible) {
        this.rowCountVisible = visible;
    }
}
