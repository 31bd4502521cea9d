/*
 * An Application subclass whose only members are static, process-wide settings: colours, sizes, a
 * file, and four selection slots and four key slots.
 */
package com.zalneren.emotinalsmiley;

import android.app.Application;

import java.io.File;

public class GlobalClass extends Application {

	/**
	 * The counters start at zero; the string and file fields stay null until they are assigned.
	 */
	public static int globalvar = 0;

	public static String bgcolor;
	public static String fontcolor;
	public static File filename;
	public static String emojisize;
	public static String fontsize;

	public static int selected1;
	public static int selected2;
	public static int selected3;
	public static int selected4;

	public static int buffKey1;
	public static int buffKey2;
	public static int buffKey3;
	public static int buffKey4;

	
	public static String Fontsize;
	public static String Emojisize;
	public static String Bgcolor;
	public static String Fontcolor;

	
	public static int count=0;
}
