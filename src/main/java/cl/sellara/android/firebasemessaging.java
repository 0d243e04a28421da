package cl.sellara.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import anywheresoftware.b4a.objects.FirebaseMessaging;

/** Push messages: keeps the device's token in the settings and subscribes to the app's topics. */
public class firebasemessaging extends Service {
	public static Class<?> getObject() {
		return firebasemessaging.class;
	}

	public static void _subscribetotopics() {
		main._uihelper._setsetting("firebaseToken", FirebaseMessaging.getToken());
		FirebaseMessaging.SubscribeToTopic("general");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
