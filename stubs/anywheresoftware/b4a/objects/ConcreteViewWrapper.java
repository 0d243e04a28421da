// Stand-in for the B4A ConcreteViewWrapper: any View.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
