package com.solnevio.sqlush.task;

import com.solnevio.sqlush.client.DataGateway;

import java.io.Serializable;

/**
 * A call on the DataGateway that TaskRunnerService runs off the UI thread. A task travels inside
 * an Intent, so it holds only ids, strings and scripts; the value execute returns is what the
 * client's handler reads.
 */
public abstract class Task implements Serializable {

    private final String description;

    protected Task(String description) {
        this.description = description;
    }

    public abstract Object execute(DataGateway gateway);

    /**
     * The simple class name, e.g. "QueryTask"; tasks of the same class differ only by their
     * description.
     */
    public String getName() {
        return getClass().getSimpleName();
    }

    public String getDescription() {
        return description;
    }
}
