/*
 * When the app process starts, hands the application context to AppContext, then starts the
 * TestFlight library with an app token.
 */
package com.dorrarix.chalupyachaty;

import android.app.Application;

import com.dorrarix.AppContext;
import com.testflightapp.lib.TestFlight;

public class MyApplication extends Application {
	
	@Override
	public void onCreate(){
		super.onCreate();
		AppContext.setContext(this.getApplicationContext());
		TestFlight.takeOff(this, "YOUR_TESTFLIGHT_APP_TOKEN");
	}

}
