// Stand-in for Firebase Cloud Messaging: a token made on this device and the topics it subscribed to; nothing is received.
package anywheresoftware.b4a.objects;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
	public static final Set<String> topics = new LinkedHashSet<>();
	static String token;

	public static String getToken() {
		if (token == null) token = UUID.randomUUID().toString().replace("-", "");
		return token;
	}

	public static void SubscribeToTopic(String topic) {
		topics.add(topic);
	}
}
