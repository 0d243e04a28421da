// Stand-in for the HCE library's card reader: connects to the tag found and hands it to the callback.
package edu.zallanix.nfc.libhce.reader;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.util.Log;

import java.io.IOException;

public class CardReader implements NfcAdapter.ReaderCallback {
    public interface ReadCallBack {
        String transactNfc(IsoDep isoDep, String data) throws IOException;

        void onHceStarted(IsoDep isoDep);
    }

    private final ReadCallBack callBack;

    public CardReader(ReadCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onTagDiscovered(Tag tag) {
        IsoDep isoDep = IsoDep.get(tag);
        if (isoDep == null) return;
        try {
            isoDep.connect();
            callBack.onHceStarted(isoDep);
        } catch (IOException e) {
            Log.w("libHCEReader", e);
        }
    }
}
