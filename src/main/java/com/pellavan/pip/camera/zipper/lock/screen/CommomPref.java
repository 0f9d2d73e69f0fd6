/*
 * Wraps a private SharedPreferences file named after the app's package in static getters and
 * setters for lock screen settings: the lock and passcode switches, sound, vibration, sound
 * position, clock text, size and colours, date colour and a background value. Each method opens
 * the file again from the given Context. Getters return a fixed default when a key is absent, and
 * setters write one key with commit(), which saves synchronously. These keys are kept apart from
 * the "MyPref" preferences that the settings screens read for their wallpaper.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class CommomPref 
{
    /**
     * Key names: changing any of these strings leaves values already saved under the old name
     * unread.
     */
    private static String LockEnnabe = "LockEnnabe";
    
    private static String Sound = "Sound";
    private static String vibrate = "vibrate";
    private static String Sound_position = "Sound_position";
    private static String Passcode_Enable = "Passcode_Enable";
    private static String CLOCKSIZE="clocksize";
    private static String CLOCKCOLOR1="clockcolor1";
    /**
     * Despite its name, this key holds the date colour, read and written by getdatecolor and
     * setdatecolor.
     */
    private static String CLOCKCOLOR2="clockcolor2";
    private static String CLOCK="clock";
    private static String Change_passcode = "Change_passcode";
    private static String User_passcode = "User_passcode";
    private static String BACKGROUND1 = "background1";
    
    /**
     * The lock counts as on until setLockEnnabe stores false.
     */
    public static Boolean getLockEnnabe(Context mContext) 
    {
    	SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
    	return prefs.getBoolean(LockEnnabe, true);
    }
    
    /**
     * Passcode checking is off until setPasscode_Enable stores true.
     */
    public static Boolean getPasscode_Enable(Context mContext) 
    {
    	SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
    	return prefs.getBoolean(Passcode_Enable, false);
    }

    public static Boolean getChange_passcode(Context mContext) {
    	SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
    	return prefs.getBoolean(Change_passcode, false);
    }
    
    /**
     * Takes a boxed Boolean; a null argument throws when it is unboxed for putBoolean, as do the
     * other Boolean setters.
     */
    public static void setChange_passcode(Context mContext, Boolean _bValue) {
    	SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
    	prefs.edit().putBoolean(Change_passcode, _bValue).commit();
    }
    
    public static Boolean getSound(Context mContext) {
    	SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
    	return prefs.getBoolean(Sound, false);
    }
    
    public static Boolean getvibrate(Context mContext) {
    	SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
    	return prefs.getBoolean(vibrate, false);
    }
    
    /**
     * Returns 0 when no background value has been saved.
     */
    public static int getBackground1(Context mContext) {
    	SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
    	return prefs.getInt(BACKGROUND1, 0);
    }
    
    /**
     * The default position is 1, not 0.
     */
    public static int getSound_position(Context mContext) {
    	SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
    	return prefs.getInt(Sound_position, 1);
    }
    
    
    /**
     * Returns a fixed default string when no clock text has been stored.
     */
    public static String getclock(Context mContext) {
    	SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
    	return prefs.getString(CLOCK, "\u00e2\u2122\u00a0");
    }
    
    public static void setclock(Context mContext, String _sValue) {
    	SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
    	prefs.edit().putString(CLOCK, _sValue).commit();
    }
    
    /**
     * Clock and date colours both default to Color.WHITE, an ARGB int of the same kind that
     * setclockcolor and setdatecolor store.
     */
    public static int getclockcolor(Context mContext) {
    	SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
    	return prefs.getInt(CLOCKCOLOR1, Color.WHITE);
    }
    
    public static int getdatecolor(Context mContext) {
    	SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
    	return prefs.getInt(CLOCKCOLOR2, Color.WHITE);
    }
    
    /**
     * Defaults to 800 when no size has been stored.
     */
    public static int getclocksize(Context mContext) {
    	SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
    	return prefs.getInt(CLOCKSIZE, 800);
    }
    
    public static void setBackground1(Context mContext, int _iValue) {
    	SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
    	prefs.edit().putInt(BACKGROUND1, _iValue).commit();
    }
    
    public static void setSound_position(Context mContext, int _iValue) {
    	SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
    	prefs.edit().putInt(Sound_position, _iValue).commit();
    }
    
    public static void setSound(Context mContext, Boolean _bValue) {
    	SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
    	prefs.edit().putBoolean(Sound, _bValue).commit();
    }
    
    public static void setvibrate(Context mContext, Boolean _bValue) {
    	SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
    	prefs.edit().putBoolean(vibrate, _bValue).commit();
    }

    public static void setLockEnnabe(Context mContext, Boolean _bValue) {
    	SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
    	prefs.edit().putBoolean(LockEnnabe, _bValue).commit();
    }
    
    public static void setPasscode_Enable(Context mContext, Boolean _bValue) {
    	SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
    	prefs.edit().putBoolean(Passcode_Enable, _bValue).commit();
    }
    
    public static void setclockcolor(Context mContext, int _iValue) {
    	SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
    	prefs.edit().putInt(CLOCKCOLOR1, _iValue).commit();
    }
    
    public static void setdatecolor(Context mContext, int _iValue) {
    	SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
    	prefs.edit().putInt(CLOCKCOLOR2, _iValue).commit();
    }
    
    public static void setclocksize(Context mContext, int _iValue) {
    	SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
    	prefs.edit().putInt(CLOCKSIZE, _iValue).commit();
    }
    
}
