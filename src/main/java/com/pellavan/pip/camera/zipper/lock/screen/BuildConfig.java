package com.pellavan.pip.camera.zipper.lock.screen;

public final class BuildConfig
{
	/** Whether we are in debug mode. */
	public static final boolean DEBUG = true;
}
