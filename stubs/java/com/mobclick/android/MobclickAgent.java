package com.mobclick.android;

import android.content.Context;

/**
 * Stand-in for the analytics agent: the session calls are accepted and nothing is sent.
 */
public class MobclickAgent {

	/**
	 * Empty here, whereas the real agent records the session.
	 */
	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
