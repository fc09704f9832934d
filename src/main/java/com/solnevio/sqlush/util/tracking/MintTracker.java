/*
 * Tracker that sends breadcrumbs and key-value extra data to Mint, tagging breadcrumbs with a tag
 * description built from the stored Context.
 */
package com.solnevio.sqlush.util.tracking;

import android.content.Context;
import android.util.Pair;

import com.solnevio.sqlush.util.DebugUtils;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.UrlParamsBuilder;
import com.solnevio.sqlush.util.assertion.Assertions;
import com.splunk.mint.Mint;

public class MintTracker extends Tracker {
	
    private final Context context;
    
    public MintTracker(Context context) {
    	this.context = context;
    }
    
	@Override
	public void setExtraData(UrlParamsBuilder builder) {
        // Clears first, so each call replaces the whole extra data set rather than adding to the
        // last one.
        Mint.clearExtraData();	        
        for (Pair<String, String> pair : (Iterable<Pair<String, String>>) builder.toPairs()) {
        	// Blank keys or values fail these checks; under a counting asserter they are only
        	// logged and still added.
        	Assertions.assertTrue(StringUtils.isNotBlank(pair.first));
        	Assertions.assertTrue(StringUtils.isNotBlank(pair.second));
            // Keys get a "* " prefix, so key "user" is stored as "* user".
            Mint.addExtraData(StringUtils.format("%s%s", "* ", pair.first), pair.second);
        }
	}

	@Override
	public void leaveBreadcrumb(String tag, String message) {
		StringBuilder sb = new StringBuilder(message);
        sb.append(StringUtils.format(" (TAG: %s)", DebugUtils.describeTag(tag, context)));
        Mint.leaveBreadcrumb(sb.toString());
	}
}
