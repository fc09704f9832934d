/*
 * Contract for trackers: record a tagged breadcrumb and accept extra data from a UrlParamsBuilder.
 */
package com.solnevio.sqlush.util.tracking;

import com.solnevio.sqlush.util.UrlParamsBuilder;

public abstract class Tracker {
    public abstract void setExtraData(UrlParamsBuilder builder);
    public abstract void leaveBreadcrumb(String tag, String message);
}
