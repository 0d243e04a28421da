/*
 * Forwards focus changes and editor actions from Android views to a B4A host as named events. Each
 * static method takes an event prefix and a BA, installs an anonymous listener on the given view,
 * and raises an event named after the prefix plus a fixed suffix, lowercased.
 */
package de.jalbero.x.gui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

@BA.Version(0.01f)
@BA.ShortName("KeyboardEventHelper")
public class KeyboardEventUtils {

    /**
     * Adds the HandleFocusChange Event
     */
    public static void AddHandleFocusChangeEvent(final String eventName,
                                                 View view, final BA ba) {
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The name is lowercased, so prefix "Txt" raises "txt_focuschanged"; b is true
                // when the view gained focus.
                ba.raiseEventFromUI(view,
                        (eventName + "_focuschanged").toLowerCase(), b);
            }
        });
    }

    /**
     * Adds the HandleAction Event
     */
    public static void AddHandleActionEvent(final String eventName,
                                            final EditText editText, final BA ba) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                Object raiseEvent = ba.raiseEvent(editText,
                        (eventName + "_handleaction").toLowerCase());
                // The handler's result tells Android whether the action was consumed; a null
                // result counts as not consumed, and any other result must be a Boolean or the
                // cast fails.
                return raiseEvent != null && (boolean) raiseEvent;
            }
        });
    }

}
