package com.sylavio.nfc;

import android.nfc.tech.IsoDep;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import edu.zallanix.nfc.libhce.reader.TransceiveResult;

import java.io.IOException;

/**
 * Holds one exchange's result: its length, status word and payload.
 */
@BA.ShortName("Amir_NFCTransceiveResult")
public class Amir_NFCTransceiveResult extends AbsObjectWrapper<TransceiveResult> {
    /**
     * On IOException the error is rethrown as a RuntimeException and no object is set, so the
     * caller sees the failure at once.
     */
    public void Initialize(IsoDep isoDep,byte[] data){
        try {
            setObject(TransceiveResult.get(isoDep,data));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    public int getLength(){
        return getObject().getLength();
    }
    public byte[] getStatusword(){
        return getObject().getStatusword();
    }
    public byte[] getPayload(){
        return getObject().getPayload();
    }
}
