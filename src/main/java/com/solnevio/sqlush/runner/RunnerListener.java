/*
 * Callback a runner invokes with each executed script and its Result.
 */
package com.solnevio.sqlush.runner;

import com.solnevio.sqlush.model.Result;
import com.solnevio.sqlush.model.SqlScript;

public interface RunnerListener {

    public void onResult(SqlScript query, Result result);

}
