/*
 * When the running B4A service is an EmulatorService, stores the BA and the lowercased event name
 * on it so that its HCE callbacks raise events. Otherwise it does nothing.
 */
package com.sylavio.nfc;

import anywheresoftware.b4a.BA;

@BA.ShortName("Amir_NFCEmulatorService")
public class Amir_NFCEmulatorService {

    public void Initialize(BA ba,String EventName){
        if (ba.service!=null && ba.service instanceof EmulatorService){
            EmulatorService es = (EmulatorService) ba.service;
            es.raiseBA = ba;
            es.raiseEV = EventName.toLowerCase(BA.cul);
        }

    }
}
