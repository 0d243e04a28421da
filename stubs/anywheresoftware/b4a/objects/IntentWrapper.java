// Stand-in for the B4A Intent wrapper (IntentWrapper) over android.content.Intent.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import anywheresoftware.b4a.AbsObjectWrapper;
import java.io.Serializable;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public static final String ACTION_VIEW = Intent.ACTION_VIEW, ACTION_PICK = Intent.ACTION_PICK;

    public void Initialize(String action, String uri) {
        setObject(uri == null || uri.isEmpty() ? new Intent(action) : new Intent(action, Uri.parse(uri)));
    }

    public String GetData() {
        return getObject().getDataString();
    }

    public boolean HasExtra(String name) {
        return getObject().hasExtra(name);
    }

    public void PutExtra(String name, Object value) {
        if (value instanceof Parcelable) getObject().putExtra(name, (Parcelable) value);
        else if (value instanceof String) getObject().putExtra(name, (String) value);
        else getObject().putExtra(name, (Serializable) value);
    }

    public void SetComponent(String component) {
        getObject().setComponent(ComponentName.unflattenFromString(component));
    }

    public void SetType(String type) {
        getObject().setDataAndType(getObject().getData(), type);
    }
}
