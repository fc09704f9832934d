package com.solnevio.sqlush.task;

import com.solnevio.sqlush.client.DataGateway;

/**
 * Loads the help index and the schema of the client's database; returns
 * {HelpArticleRefCollection, Schema}.
 */
public class CollectionTask extends Task {

    private final String name;

    public CollectionTask(String name) {
        super(name);
        this.name = name;
    }

    @Override
    public Object execute(DataGateway gateway) {
        // The help index comes first, then the schema; the handler reads the array by position.
        return new Object[]{gateway.getArticleRefs(), gateway.loadItem(name)};
    }
}
