// Stand-in for the HCE library's reader result: one APDU exchange split into payload and status word.
package edu.zallanix.nfc.libhce.reader;

import android.nfc.tech.IsoDep;

import java.io.IOException;
import java.util.Arrays;

public class TransceiveResult {
    private final byte[] payload;
    private final byte[] statusword;

    private TransceiveResult(byte[] response) {
        int n = Math.max(0, response.length - 2);
        payload = Arrays.copyOfRange(response, 0, n);
        statusword = Arrays.copyOfRange(response, n, response.length);
    }

    public static TransceiveResult get(IsoDep isoDep, byte[] apdu) throws IOException {
        return new TransceiveResult(isoDep.transceive(apdu));
    }

    public int getLength() {
        return payload.length;
    }

    public byte[] getStatusword() {
        return statusword;
    }

    public byte[] getPayload() {
        return payload;
    }
}
