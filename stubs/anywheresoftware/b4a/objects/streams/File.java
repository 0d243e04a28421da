// Stand-in for the B4A runtime's File: files on disk, and the app's assets under DirAssets.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static InputStream open(Object dir, String name) throws IOException {
        if (ASSETS.equals(dir)) return BA.applicationContext.getAssets().open(name);
        return new java.io.FileInputStream(new java.io.File(String.valueOf(dir), name));
    }

    public static boolean Exists(Object dir, String name) {
        if (!ASSETS.equals(dir)) return new java.io.File(String.valueOf(dir), name).exists();
        try (InputStream in = open(dir, name)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean Delete(Object dir, String name) {
        return new java.io.File(String.valueOf(dir), name).delete();
    }

    public static String ReadString(Object dir, String name) throws IOException {
        try (InputStream in = open(dir, name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }

    public static void WriteString(Object dir, String name, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(new java.io.File(String.valueOf(dir), name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static OutputStreamWrapper OpenOutput(Object dir, String name, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(String.valueOf(dir), name), append));
        return w;
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void InitializeToBytesArray(int size) {
            setObject(new ByteArrayOutputStream(size));
        }

        public byte[] ToBytesArray() {
            return ((ByteArrayOutputStream) getObject()).toByteArray();
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void InitializeFromBytesArray(byte[] data, int start, int length) {
            setObject(new ByteArrayInputStream(data, start, length));
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
