package cl.sellara.android;

import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public clsactionbar _actionbar = null;
    public Map _deviceinfo = null;
    public xc _xcutils = null;
    public col _colors = null;

    /**
     * Resumable state machine for the map click: each resume call continues from the case held in
     * state, so every case sets the next state before it returns or continues.
     */
    public static class ResumableSub_mapClick_Click extends BA.ResumableSub {
        userdevice parent;

        public ResumableSub_mapClick_Click(userdevice userdevice) {
            this.parent = userdevice;
        }

        boolean _success;
        MapFragmentWrapper.CameraPositionWrapper _cp;
        List _actionicons;
        CanvasWrapper.BitmapWrapper _bmp;
        ImageViewWrapper _pin;

        // Shows the big map panel, waits for the map, then centres the camera on the device and drops a pin.
        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0: {
                            this.state = 1;
                            // A single action icon tagged "MAPOK" replaces the action bar icons
                            // while the map is shown.
                            _actionicons = new List();
                            _actionicons.Initialize();
                            _actionicons.Add((Object)(Common.createMap(new Object[]{"icon", (Object)(xc._iconchar(ba,
                                            986654)), "color", (Object)(col._iconcolor(ba)), "font", (Object)(xc._createfont(ba,
                                            xc._iconfont)), "visible", (Object)(true), "tag", (Object)("MAPOK")}).getObject()));
                            parent._pnlmap.BringToFront();
                            parent._pnlmap.SetVisibleAnimated(300, true);
                            parent._actionbar._setactionicons(_actionicons);
                            // Clearing the panel first keeps repeated clicks from stacking layouts
                            // or pins.
                            parent._pnlmap.RemoveAllViews();
                            parent._pnlmap.LoadLayout("gMapFBig", ba);
                            // Resumes at case 5 once waitmapready raises "complete"; os[0] then
                            // carries its Boolean result.
                            Common.WaitFor("complete", ba, this, parent._waitmapready());
                            this.state = 5;
                            return;
                        }
                        case 1:
                        this.state = 4;
                        // If the map did not become ready, this goes straight to case 4 and ends
                        // without moving the camera or adding a pin.
                        if (parent._mapready) {
                            this.state = 3;
                        }
                        break;
                        case 3: {
                            this.state = 4;
                            _cp = new MapFragmentWrapper.CameraPositionWrapper();
                            _cp.Initialize(BA.ObjectToNumber(parent._deviceinfo.Get("lat")),
                                    BA.ObjectToNumber(parent._deviceinfo.Get("lon")),
                                    14f);
                            parent._gmap.MoveCamera(_cp.getObject());
                            // Yielding once lets the camera move and the layout settle before the
                            // pin is measured and added in case 6.
                            Common.Sleep(ba, this, 0);
                            this.state = 6;
                            return;
                        }
                        case 4: {
                            this.state = -1;
                            return;
                        }
                        case 5: {
                            this.state = 1;
                            this._success = (Boolean)(os[0]);
                            parent._mapready = _success;
                            continue;
                        }
                        case 6: {
                            this.state = 4;
                            _bmp = new CanvasWrapper.BitmapWrapper();
                            _bmp.InitializeResize(File.getDirAssets(), "gmap.pin.png", (int)(xc._perxtocurrent(ba,
                                    10.0)),
                                    (int)(xc._perxtocurrent(ba,
                                            10.0)),
                                    true);
                            _pin = new ImageViewWrapper();
                            _pin.Initialize(ba, "");
                            // Centres the pin: if _perxtocurrent(ba, 100.0) gives 1080 and the
                            // bitmap is 108 wide, left is (1080 - 108) / 2 = 486; top uses the
                            // panel's current height the same way.
                            parent._pnlmap.AddView((View)(_pin.getObject()),
                                    (int)((xc._perxtocurrent(ba, 100.0) - _bmp.getWidth()) / 2d),
                                    (int)((parent._pnlmap.getHeight() - _bmp.getHeight()) / 2d),
                                    _bmp.getWidth(),
                                    _bmp.getHeight());
                            _pin.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
                            continue;
                        }
                    }
            }
        }

    }

}
