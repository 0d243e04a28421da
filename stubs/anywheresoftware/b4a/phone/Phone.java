// Stand-in for the B4A Phone library (Phone, Phone.Email).
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import anywheresoftware.b4a.objects.collections.List;

public class Phone {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static class Email {
        /**
         * Only Subject, Body and To here; B4A's Email also has CC, BCC and Attachments.
         */
        public String Subject = "", Body = "";
        public List To = new List();

        public Email() {
            To.Initialize();
        }

        public Intent GetIntent() {
            Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            i.putExtra(Intent.EXTRA_EMAIL, To.getObject().toArray(new String[0]));
            i.putExtra(Intent.EXTRA_SUBJECT, Subject);
            i.putExtra(Intent.EXTRA_TEXT, Body);
            return i;
        }
    }
}
