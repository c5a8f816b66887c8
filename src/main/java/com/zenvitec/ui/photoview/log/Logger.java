/*
 * Declares a log-output contract of five method names, each overloaded to take a tag and message
 * with or without a Throwable. Every method returns an int.
 */
package com.zenvitec.ui.photoview.log;

/**
 * Defines an API for sending log output.
 * 
 */
public interface Logger {
	int d(String tag, String msg);
	int d(String tag, String msg, Throwable tr);
	int e(String tag, String msg);
	int e(String tag, String msg, Throwable tr);
	int i(String tag, String msg);
	int i(String tag, String msg, Throwable tr);
	int v(String tag, String msg);
	int v(String tag, String msg, Throwable tr);
	int w(String tag, String msg);
	int w(String tag, String msg, Throwable tr);
}
