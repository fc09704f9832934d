/*
 * Hands a SQL script and a database name to the gateway's findRecord and returns its answer; the
 * database name doubles as the task description.
 */
package com.solnevio.sqlush.task;

import com.solnevio.sqlush.client.DataGateway;
import com.solnevio.sqlush.model.SqlScript;

/**
 * Runs a script on the named database; returns a Result.
 */
public class RecordLookupTask extends Task {

    private final SqlScript script;
    private final String dbName;

    public RecordLookupTask(SqlScript script, String dbName) {
        super(dbName);
        this.script = script;
        this.dbName = dbName;
    }

    @Override
    public Object execute(DataGateway gateway) {
        return gateway.findRecord(script, dbName);
    }
}
