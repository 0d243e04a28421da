/*
 * Runs an empty started service so that the process stays alive. _start starts it only when the
 * static running flag is clear, onStartCommand sets the flag and returns START_STICKY, and
 * onDestroy clears the flag.
 */
package cl.sellara.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import anywheresoftware.b4a.BA;

/** Keeps the process alive while the app waits on other apps (camera) or devices. */
public class keeprunningservice extends Service {
	public static boolean running;

	public static Class<?> getObject() {
		return keeprunningservice.class;
	}

	public static void _service_start(Object startingIntent) {
		_start();
	}

	public static void _start() {
		if (!running) BA.applicationContext.startService(new Intent(BA.applicationContext, keeprunningservice.class));
		// The flag is set right away, so a second _start before onStartCommand does not start the
		// service again.
		running = true;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		running = true;
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		running = false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
