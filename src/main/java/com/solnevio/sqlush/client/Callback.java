package com.solnevio.sqlush.client;

import com.solnevio.sqlush.app.Survey;

public interface Callback {
    /**
     * Receives a survey when it is ready.
     */
    void accept(Survey survey);
}
