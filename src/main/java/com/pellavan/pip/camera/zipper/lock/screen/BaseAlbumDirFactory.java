/*
 * Maps an album name to its folder inside DCIM on external storage; "Zip" gives <external
 * storage>/DCIM/Zip.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import android.os.Environment;

import java.io.File;

/** Albums under DCIM on external storage. */
final class BaseAlbumDirFactory extends AlbumStorageDirFactory {
	@Override
	public File getAlbumStorageDir(String albumName) {
		// Only builds the path; the folder is not created here.
		return new File(new File(Environment.getExternalStorageDirectory(), "DCIM"), albumName);
	}
}
