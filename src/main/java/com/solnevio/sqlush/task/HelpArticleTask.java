package com.solnevio.sqlush.task;

import com.solnevio.sqlush.client.DataGateway;

/**
 * Loads a help article with the schema of the client's database and the help index; returns
 * {HelpArticle, Schema, HelpArticleRefCollection}.
 */
public class HelpArticleTask extends Task {

    private final String key;
    private final String name;

    public HelpArticleTask(String key, String name) {
        // The article key is the description; the database name only selects the schema that is
        // loaded alongside.
        super(key);
        this.key = key;
        this.name = name;
    }

    @Override
    public Object execute(DataGateway gateway) {
        return new Object[]{gateway.findHelpArticle(key), gateway.loadItem(name), gateway.getArticleRefs()};
    }
}
