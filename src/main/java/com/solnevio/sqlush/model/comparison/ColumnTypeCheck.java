/*
 * Requires each pair of columns at the same position to have equal types, compared with equals.
 */
package com.solnevio.sqlush.model.comparison;

import com.solnevio.sqlush.model.Column;
import com.solnevio.sqlush.model.Table;

class ColumnTypeCheck extends CellwiseCheck {
    public ColumnTypeCheck(Table left, Table right) {
        super(left, right);
    }

    @Override
    protected boolean columnsMatch(Column colA, Column colB) {
        return colA.getType().equals(colB.getType());
    }
}
