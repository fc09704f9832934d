/*
 * Callback that receives one parameter value together with its numeric index.
 */
package com.solnevio.sqlush.analytics;

interface ParamVisitor {
    void accept(int id, String value);
}
