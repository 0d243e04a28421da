// Stand-in for the NFC wrapper library's APDU headers: the chunked exchange that Amir_NFCAdapter and the emulator share.
package com.sylavio.nfc;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class Amir_NFCHeaders {
    public static final byte CLA = (byte) 0x80;
    public static final byte INS_SEND = 0x10;
    public static final byte INS_GET = 0x20;
    public static final byte[] RESPONSE_SENDCOMMAND_OK = {(byte) 0x90, 0x00};
    public static final byte[] RESPONSE_SENDCOMMAND_PROCESSED = {(byte) 0x90, 0x01};
    public static final byte[] RESPONSE_GETDATA_INTERMEDIATE = {0x61, 0x00};
    public static final byte[] RESPONSE_GETDATA_FINAL = {(byte) 0x90, 0x02};

    /** Splits text into pieces of at most 255 bytes of UTF-8, never inside a character. */
    public static String[] StringSplit255(String data) {
        ArrayList<String> parts = new ArrayList<>();
        int start = 0;
        while (start < data.length()) {
            int end = start;
            while (end < data.length() && data.substring(start, end + 1).getBytes(StandardCharsets.UTF_8).length <= 255) end++;
            parts.add(data.substring(start, end));
            start = end;
        }
        return parts.toArray(new String[0]);
    }

    public static byte[] BuildSendDataApdu(int index, String chunk) {
        byte[] data = chunk.getBytes(StandardCharsets.UTF_8);
        byte[] apdu = new byte[5 + data.length];
        apdu[0] = CLA;
        apdu[1] = INS_SEND;
        apdu[2] = (byte) (index >> 8);
        apdu[3] = (byte) index;
        apdu[4] = (byte) data.length;
        System.arraycopy(data, 0, apdu, 5, data.length);
        return apdu;
    }

    public static byte[] BuildGetDataApdu() {
        return new byte[] {CLA, INS_GET, 0, 0, 0};
    }
}
