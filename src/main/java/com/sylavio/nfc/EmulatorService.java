/*
 * Extends the HCE emulator service so that card commands and AID selection go to B4A subs named
 * raiseEV plus "_onreceivecommand" or "_oncardselect". raiseBA and raiseEV are set by
 * Amir_NFCEmulatorService.Initialize. Until that call, raiseBA is null and every callback returns
 * its fixed default.
 */
package com.sylavio.nfc;

import anywheresoftware.b4a.BA;

public class EmulatorService extends edu.zallanix.nfc.libhce.EmulatorService{
    public BA raiseBA = null;
    public String raiseEV;
    @Override
    public String onReceiveCommand(String rawCommand) {

        if (raiseBA!=null)
        {
            if (raiseBA.subExists(raiseEV+"_onreceivecommand")) {
                Object result = raiseBA.raiseEvent(this, raiseEV + "_onreceivecommand", rawCommand);
                if (result!=null) {
                    return (String) result;
                }
            }
        }
        // Default reply used when no BA is attached, no sub exists, or the sub returned null.
        return "DATA_BASED_ON_COMMAND";
    }

    @Override
    public String onCardSelect(String AID) {
        if (raiseBA!=null)
        {
            if (raiseBA.subExists(raiseEV+"_oncardselect")) {
                Object result = raiseBA.raiseEvent(this, raiseEV + "_oncardselect", AID);
                if (result!=null) {
                    return (String) result;
                }
            }
        }
        // Card selection falls back to an empty string under the same conditions.
        return "";
    }
}
