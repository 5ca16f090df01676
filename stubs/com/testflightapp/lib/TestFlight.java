/*
 * Stand-in for the TestFlight SDK, a beta-testing service whose library no registry serves.
 * takeOff only logs the call; nothing is sent anywhere.
 */
package com.testflightapp.lib;

import android.app.Application;
import android.util.Log;

public class TestFlight {

	/**
	 * The appToken argument is ignored here, whereas the real TestFlight SDK used it to identify
	 * the app to its service.
	 */
	public static void takeOff(Application application, String appToken) {
		Log.i("TestFlight", "takeOff for " + application.getPackageName());
	}
}
