/*
 * Static fields that hold process-wide mutable state shared across screens: image string arrays,
 * the selected position, user and device details, a click count and the screen size.
 */
package com.zalneren.emotinalsmiley;

public class Constant {
	public static String[] IMAGES_NEWEST;
	public static String[] IMAGES_POPULAR;
    public static String [] IMAGES_MDOWNLOAD;
	static public String image_message;
	/**
	 * The order of the labels gives each one its index in any menu built from this array.
	 */
	public static String[] listMenu = { "Download List", "About us" };
	public static String Position;
	public static int pos;
    public static String email = "";
    public static String name = "";
    public static String package_name ="";
    public static String imageName;
	public static String track_country = "";
	public static String DeviceId="";
	public static String result;

    /**
     * Key strings for passing an image array and a position between components.
     */
    public static class Extra {
		public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
		public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
	}
	
	
	/**
	 * Starts at zero and, like every static here, resets when the process restarts.
	 */
	public static int totalClick=0;
	public static int screenHeight;
	public static int screenWidth;
	public static String width;

}
