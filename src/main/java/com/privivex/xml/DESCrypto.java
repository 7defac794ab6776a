/*
 * Keeps nothing of the context it is given, and DesHelpe never returns a stream: every call throws
 * IOException without reading its input.
 */
package com.privivex.xml;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the DES decryption of the pay point file (payinfo.xml).
 * The file and its key are not part of this project, so no decoder is
 * written here: DesHelpe refuses, and Trans keeps an empty pay point table.
 */
public class DESCrypto {

	public DESCrypto(Context context) {
	}

	public InputStream DesHelpe(InputStream is) throws IOException {
		throw new IOException("the pay point file's key is not held");
	}
}
