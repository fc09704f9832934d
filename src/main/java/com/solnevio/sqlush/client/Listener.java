/*
 * Callback that receives a single Schema record through onItem.
 */
package com.solnevio.sqlush.client;

import com.solnevio.sqlush.model.Schema;

public interface Listener {
    void onItem(Schema record);
}
