// Stand-in for the ByteConverter library: conversions between strings, hex, ints and bytes.
package anywheresoftware.b4a.agraham.byteconverter;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.charset.Charset;

public class ByteConverter {
    private static Charset charset(String cs) {
        return Charset.forName(cs.equalsIgnoreCase("utf8") ? "UTF-8" : cs);
    }

    public String StringFromBytes(byte[] b, String cs) {
        return new String(b, charset(cs));
    }

    public byte[] StringToBytes(String s, String cs) {
        return s.getBytes(charset(cs));
    }

    public String HexFromBytes(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x & 0xff));
        return sb.toString();
    }

    public byte[] HexToBytes(Object hex) {
        String s = String.valueOf(hex);
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /** Big-endian, four bytes an int. */
    public byte[] IntsToBytes(int[] ints) {
        ByteBuffer bb = ByteBuffer.allocate(ints.length * 4);
        bb.asIntBuffer().put(ints);
        return bb.array();
    }

    public int[] IntsFromBytes(byte[] b) {
        // Reads big-endian in every case; the library's ByteConverter has a LittleEndian property
        // that swaps the byte order, absent here.
        IntBuffer ib = ByteBuffer.wrap(b).asIntBuffer();
        int[] r = new int[ib.remaining()];
        ib.get(r);
        return r;
    }
}
