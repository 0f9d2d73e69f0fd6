/*
 * Declares the contract for mapping an album name to its storage folder.
 */
package com.pellavan.pip.camera.zipper.lock.screen;

import java.io.File;

abstract class AlbumStorageDirFactory {
	public abstract File getAlbumStorageDir(String albumName);
}
