/*
 * Wraps an Android IsoDep for B4A, and each method forwards to the wrapped object. Amir_NFCAdapter
 * sets that object before raising its events. Any other user must call Initialize first, or
 * getObject has nothing to act on.
 */
package com.sylavio.nfc;

import android.nfc.tech.IsoDep;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;

@BA.ShortName("Amir_NFCIsoDep")
public class Amir_NFCIsoDep extends AbsObjectWrapper<IsoDep> {
    public void Initialize(IsoDep isoDep) {
        setObject(isoDep);
    }
    /**
     * The timeout, in milliseconds, applies to later Transceive calls.
     */
    public void setTimeout(int TimeoutMs) {
        getObject().setTimeout(TimeoutMs);
    }

    public int getTimeout() {
        return getObject().getTimeout();
    }

    public byte[] getHistoricalBytes(){
        return getObject().getHistoricalBytes();
    }
    public byte[] getHiLayerResponse(){
        return getObject().getHiLayerResponse();
    }

    /**
     * Sends raw APDU bytes and returns the card's full response, status word included. It throws
     * IOException when the tag is lost.
     */
    public byte[] Transceive(byte[] data) throws IOException {
        return getObject().transceive(data);
    }

    public int getMaxTransceiveLength(){
        return getObject().getMaxTransceiveLength();
    }
    public boolean IsExtendedLengthApduSupported(){
        return getObject().isExtendedLengthApduSupported();
    }
    public boolean IsConnected() {
        return getObject().isConnected();
    }

    }
