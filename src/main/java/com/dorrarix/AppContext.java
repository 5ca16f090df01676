/*
 * Static holder for one Context: setContext stores it and getContext returns it, or null until
 * something sets it.
 */
package com.dorrarix;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own (CabinBO). MyApplication
 * sets it before any activity starts.
 */
public class AppContext {

	private static Context mContext = null;

	public static void setContext(Context context) {
		mContext = context;
	}

	public static Context getContext() {
		return mContext;
	}
}
