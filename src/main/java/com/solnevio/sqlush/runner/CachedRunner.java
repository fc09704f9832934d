package com.solnevio.sqlush.runner;

import com.solnevio.sqlush.model.Result;
import com.solnevio.sqlush.model.SqlScript;

/**
 * Serves repeated scripts from a cache keyed by the access mode and the formatted SQL text, so the
 * same text runs on the underlying runner only once per mode while cached.
 */
public class CachedRunner extends BaseRunner{

	private final BaseRunner underlying;
	private final android.support.v4.util.LruCache<String, Result> cache;

	public CachedRunner(BaseRunner underlyingRunner, int cacheSize) {
		if(cacheSize <= 0) {
			throw new IllegalArgumentException("cacheSize");
		}
		if(underlyingRunner == null){
			throw new IllegalArgumentException("underlyingRunner");
		}
		underlying = underlyingRunner;
		cache = new android.support.v4.util.LruCache<String, Result>(cacheSize);
	}
	
	private static String queryKey(SqlScript query, AccessMode mode){
		return query == null ? null : mode + "\n" + query.format();
	}
	
	@Override
	public Result execute(SqlScript query, AccessMode mode) {
		String key = queryKey(query, mode);
		// A null result is treated as a miss, so scripts whose result is null are run again each
		// time.
		Result result = cache.get(key);
		if (result == null) {
			result = underlying.execute(query, mode);
			cache.put(key, result);
		}
		// Listeners are told on hits as well as misses.
		notifyListeners(query, result);
		return result;
	}

}
