package com.solnevio.sqlush.util;

/**
 * Receives change notifications from a UrlParamsBuilder.
 */
public interface ParamsListener {

    /**
     * Fires when the params list has just been updated
     * @param builder the builder whose params changed
     */
    void onParamsChanged(UrlParamsBuilder builder);
}
