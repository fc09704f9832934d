/*
 * Receives a query result once it is ready; the result is null on the error path.
 */
package com.solnevio.sqlush;

import com.solnevio.sqlush.model.Result;

public interface ResultConsumer {
	
	void onResultReady(Result result);

}
