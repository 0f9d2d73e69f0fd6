/*
 * Maps an album name to its folder inside the shared public Pictures directory; "Zip" gives
 * <Pictures>/Zip, and the folder is not created here.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import android.os.Environment;

import java.io.File;

/** Albums under the public Pictures folder. */
final class FroyoAlbumDirFactory extends AlbumStorageDirFactory {
	@Override
	public File getAlbumStorageDir(String albumName) {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
	}
}
