/*
 * Tracks the soft keyboard height of a B4A activity and shows or hides the keyboard. Initialize
 * stores the BA, the event prefix and the activity's decor view. AddHeightChangedEvent then
 * registers a layout listener that derives the keyboard height on each layout pass and raises a
 * height event only when the value changes. getKeyboardHeight and IsShown read that cached value,
 * so they report 0 and false until the listener has run. The nested Events class attaches focus
 * and editor-action listeners like KeyboardEventUtils but keeps event names as given.
 */
package de.jalbero.x.gui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

@BA.Version(0.01f)
@BA.ShortName("FullScreenIME")
public class KeyboardUtil {

    /**
     * Last computed keyboard height in pixels, starting at 0; it is written only by the layout
     * listener and serves both as the change check and as the source for IsShown.
     */
    private int heightKeyboardLast;
    private View decorView;
    /**
     * Per instance: the Initialize call of each instance sets the event name it raises.
     */
    private String eventName;
    private BA ba;


    /**
     * A single listener instance is kept so that disable can remove exactly the object enable
     * added.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            String heightEvent = (eventName + "_KeyboardHeightChanged").toLowerCase();
            Rect visibleFrame = new Rect();
            decorView.getWindowVisibleDisplayFrame(visibleFrame);
            int displayHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
            // The keyboard covers the bottom of the screen, so the gap below the visible frame is
            // taken as its height: display 2000 with frame bottom 1200 gives 800, and frame bottom
            // 2000 gives 0.
            int heightKeyboard = displayHeight - visibleFrame.bottom;
            // Layout passes fire often; returning on an unchanged value raises the event only on
            // transitions such as 0 to 800 and back.
            if (heightKeyboard ==heightKeyboardLast)
                return;

            // The cache is updated before the handler check, so the height is tracked even when no
            // handler exists.
            heightKeyboardLast = heightKeyboard;
            if (ba.subExists(heightEvent))
                ba.raiseEventFromUI(ba.activity, heightEvent,heightKeyboard);
            else
                BA.Log("Not Found:" + eventName + "_KeyboardHeightChanged");
        }
    };

    /**
     * Initialize the Class.
     * This method must be called before using other methods
     */
    public void Initialize(BA ba, String eventname) {
        this.ba = ba;
        this.eventName = eventname;
        // Requires ba.activity to be set; the decor view is the window root whose tree observer
        // reports layout passes.
        this.decorView = ba.activity.getWindow().getDecorView();
    }

    private void setActivity(Activity activity) {
        this.decorView = activity.getWindow().getDecorView();
    }

    private void setDecorView(View decorView) {
        this.decorView = decorView;
    }

    public void AddHeightChangedEvent() {
        enable();
    }

    public void RemovedHeightChangedEvent() {
        disable();
    }

    public void HideKeyboard() {
        closeKeyboard(ba.activity);
    }

    /**
     * Focus is requested first because openKeyboard targets the activity's current focus and does
     * nothing when none is focused.
     */
    public void ShowKeyboard(View view) {
        view.requestFocus();
        openKeyboard(ba.activity);
    }

    private void enable() {
        // Below KITKAT nothing is registered, so no height events arrive and IsShown stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                    onGlobalLayoutListener);
        }
    }

    private void disable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(
                    onGlobalLayoutListener);
        }
    }

    public int getKeyboardHeight() {
        return heightKeyboardLast;
    }

    /**
     * Checks if the Keyboard is shown
     * and
     * return <b>True</b> if the keyboard is shown
     */
    public boolean IsShown() {
        return heightKeyboardLast > 0;
    }

    private static void closeKeyboard(Activity ctx) {
        if (ctx == null)
            return;

        // The window token for hiding comes from the focused view, so without one the call is
        // skipped.
        if (ctx.getCurrentFocus() == null)
            return;

        InputMethodManager inputManager = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(ctx.getCurrentFocus()
                .getWindowToken(), 0);
    }

    private static void openKeyboard(Activity ctx) {
        if (ctx == null)
            return;

        if (ctx.getCurrentFocus() == null)
            return;

        InputMethodManager inputManager = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made explicitly by the user.
        inputManager.showSoftInput(ctx.getCurrentFocus(),
                InputMethodManager.SHOW_IMPLICIT);

    }

    public static class Events {
        public static void AddHandleFocusChangeEvent(final String eventName,
                                                     View view, final BA ba) {
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Unlike KeyboardEventUtils, the name is not lowercased and raiseEvent is used
                    // instead of raiseEventFromUI.
                    ba.raiseEvent(view,
                            eventName + "_focuschanged", b);
                }
            });
        }

        public static void AddHandleActionEvent(final String eventName,
                                                final EditText editText, final BA ba) {
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    Object raiseEvent = ba.raiseEvent(editText,
                            eventName + "_handleaction");
                    // A null result means the action is not consumed.
                    return raiseEvent != null && (boolean) raiseEvent;
                }
            });
        }

    }
}
