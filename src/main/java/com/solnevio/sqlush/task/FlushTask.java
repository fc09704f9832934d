/*
 * Clears the stored answers through the gateway's reset, labelled "all answers", and gives the
 * client a null result.
 */
package com.solnevio.sqlush.task;

import com.solnevio.sqlush.client.DataGateway;

/**
 * Deletes every stored answer; returns nothing.
 */
public class FlushTask extends Task {

    public FlushTask() {
        super("all answers");
    }

    @Override
    public Object execute(DataGateway gateway) {
        gateway.reset();
        return null;
    }
}
