package com.solnevio.sqlush.task;

import com.solnevio.sqlush.client.DataGateway;

/**
 * Loads the schema of the named database; returns a Schema.
 */
public class ItemTask extends Task {

    private final String name;

    public ItemTask(String name) {
        super(name);
        this.name = name;
    }

    @Override
    public Object execute(DataGateway gateway) {
        // The database name is both the description and the schema to load.
        return gateway.loadItem(name);
    }
}
