// Stand-in for the B4X FileProvider class: a folder in the app's files dir shared with other apps through file URIs.
package cl.sellara.android;

import android.net.Uri;
import anywheresoftware.b4a.BA;

public class fileprovider {
	public String _tempdir = "";

	public void _initialize(BA ba) {
		java.io.File dir = new java.io.File(BA.applicationContext.getFilesDir(), "shared");
		dir.mkdirs();
		_tempdir = dir.getPath();
	}

	public Object getFileUri(String name) {
		return Uri.fromFile(new java.io.File(_tempdir, name));
	}
}
