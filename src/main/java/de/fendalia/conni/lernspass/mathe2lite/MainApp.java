/*
 * Application subclass that only delegates creation to the framework.
 */
package de.fendalia.conni.lernspass.mathe2lite;

import android.app.Application;

/**
 * Android application instance class
 */
public class MainApp extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
