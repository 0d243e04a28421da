package edu.zallanix.nfc.libhce;

import android.content.Intent;
import android.util.Log;

import edu.zallanix.nfc.libhce.emulator.CardEmulationWrapperService;

/**
 * Card emulation service.
 *
 * Subclasses must implement the following methods
 *
 * onCardSelect()
 *      -> handle the select command of the reader.
 *
 * onReceiveCommand()
 *      -> handle a received command and return the response.
 */
public abstract class EmulatorService
        extends CardEmulationWrapperService {

    public static final String TAG = "libHCEEmulator";      //Log tag.


    /**
     * Logs the service start.
     *
     * @param intent        Intent that started the service.
     * @param flags         Additional data about the start request.
     * @param startId       Unique ID for the start request.
     *
     * @return              START_STICKY
     */
    @Override
    public int onStartCommand(Intent intent
            , int flags, int startId) {
        Log.d(TAG, "Service started");

        // START_STICKY asks the system to restart the service if it is killed. A restart may pass
        // a null intent, which this method never reads.
        return START_STICKY;
    }

    /**
     * Both handlers are declared abstract again, so every concrete emulator must supply them.
     */
    @Override
    public abstract String onCardSelect(String selectApdu);

    @Override
    public abstract String onReceiveCommand(String commandApdu);

}
