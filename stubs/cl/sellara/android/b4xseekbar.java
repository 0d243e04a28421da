// Stand-in for the B4XSeekBar custom view: an Android SeekBar between MinValue and MaxValue in steps of Interval.
package cl.sellara.android;

import android.view.View;
import android.widget.SeekBar;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xseekbar extends B4AClass.ImplB4AClass {
    public B4XViewWrapper mBase = new B4XViewWrapper();
    public int _minvalue = 0, _maxvalue = 100, _interval = 1;
    public Object _tag;
    private int value;
    private SeekBar bar;
    private Object callback;
    private String eventName;

    public String _initialize(BA _ba, Object callback, String eventName) {
        ba = new BA(_ba, this, null, "cl.sellara.android.b4xseekbar");
        this.callback = callback;
        this.eventName = eventName;
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        mBase.setObject((View) base);
        bar = new SeekBar(mBase.getObject().getContext());
        mBase.AddView(bar, 0, 0, -1, -1);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                if (!fromUser) return;
                value = _minvalue + progress * _interval;
                try {
                    Common.CallSubNew2(ba, callback, eventName + "_valuechanged", value);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            // Touch start and stop raise nothing in this stub, where B4XSeekBar raises
            // TouchStateChanged for them.
            public void onStartTrackingTouch(SeekBar s) {
            }

            public void onStopTrackingTouch(SeekBar s) {
            }
        });
        _update();
        return "";
    }

    public int _getvalue() {
        return value;
    }

    /** Sets the value, kept within the bounds and on a step. */
    public String _setvalue(int v) {
        v = Math.max(_minvalue, Math.min(_maxvalue, v));
        value = _minvalue + Math.round((v - _minvalue) / (float) _interval) * _interval;
        return _update();
    }

    /** Redraws the bar from the bounds, step and value. */
    public String _update() {
        if (bar != null) {
            bar.setMax((_maxvalue - _minvalue) / _interval);
            bar.setProgress((value - _minvalue) / _interval);
        }
        return "";
    }

    public int getValue() {
        return value;
    }

    public void setValue(int v) {
        _setvalue(v);
    }

    public void Refresh() {
        _update();
    }
}
