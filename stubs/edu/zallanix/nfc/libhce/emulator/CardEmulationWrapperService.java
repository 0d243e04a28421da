// Stand-in for the HCE library's emulator service: answers the chunked exchange of Amir_NFCHeaders.
package edu.zallanix.nfc.libhce.emulator;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import com.sylavio.nfc.Amir_NFCHeaders;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public abstract class CardEmulationWrapperService extends HostApduService {
    private final StringBuilder command = new StringBuilder();
    private String[] reply = new String[0];
    private int replyIndex;

    public abstract String onCardSelect(String selectApdu);

    public abstract String onReceiveCommand(String commandApdu);

    @Override
    public byte[] processCommandApdu(byte[] apdu, Bundle extras) {
        if (apdu.length >= 2 && apdu[0] == 0x00 && apdu[1] == (byte) 0xA4) {
            command.setLength(0);
            return concat(onCardSelect(hex(apdu)).getBytes(StandardCharsets.UTF_8), new byte[] {(byte) 0x90, 0x00});
        }
        if (apdu.length >= 5 && apdu[1] == Amir_NFCHeaders.INS_SEND) {
            String chunk = new String(apdu, 5, apdu.length - 5, StandardCharsets.UTF_8);
            if (!chunk.equals("END_OF_COMMAND")) {
                command.append(chunk);
                return Amir_NFCHeaders.RESPONSE_SENDCOMMAND_OK;
            }
            reply = Amir_NFCHeaders.StringSplit255(onReceiveCommand(command.toString()));
            replyIndex = 0;
            command.setLength(0);
            return Amir_NFCHeaders.RESPONSE_SENDCOMMAND_PROCESSED;
        }
        if (replyIndex < reply.length) {
            return concat(reply[replyIndex++].getBytes(StandardCharsets.UTF_8), Amir_NFCHeaders.RESPONSE_GETDATA_INTERMEDIATE);
        }
        return Amir_NFCHeaders.RESPONSE_GETDATA_FINAL;
    }

    @Override
    public void onDeactivated(int reason) {
        command.setLength(0);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    private static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02X", b));
        return sb.toString();
    }
}
