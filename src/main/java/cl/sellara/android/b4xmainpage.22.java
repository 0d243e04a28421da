package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

/**
 * Repaints theme colors across tabs, pages and list items as a resumable state machine. Each state
 * is one step, and state -1 ends the sub.
 */
public static class ResumableSub_repaintTheme extends BA.ResumableSub {
public ResumableSub_repaintTheme(cl.sellara.android.b4xmainpage parent) {
this.parent = parent;
}
cl.sellara.android.b4xmainpage parent;
int _i = 0;
b4a.example3.customlistview _clv = null;
cl.sellara.android.clscardpropiedadbottom _pbottom = null;
int _j = 0;
anywheresoftware.b4a.objects.collections.Map _mp = null;
cl.sellara.android.clscardpropiedadtop _clsp = null;
cl.sellara.android.clscardacceso _clsa = null;
anywheresoftware.b4a.objects.collections.Map _clr = null;
int step9;
int limit9;
int step16;
int limit16;
int step22;
int limit22;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The delayed call is queued first. Sleep(0) then yields, so it can run before _setnavbar, and
// resume re-enters at case 39.
parent.__c.CallSubDelayed(ba,(Object)(parent.mainModule2.getObject()),BA.ObjectToString("setNavBar2"));
parent.__c.Sleep(ba,this,(int) (0));
this.state = 39;
return;
case 39:
this.state = 1;
parent._setnavbar();
 if (true) break;

case 1:
//if
this.state = 38;
// If the tab control is not initialized, this jumps straight to the end. Pages, list items,
// mainView and secondaryView are then left unpainted too.
if (parent._xflowtab.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.setColor(parent.__c.Colors.Transparent);
parent._xflowtab._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2().BackgroundColor = parent.__c.Colors.Transparent;
parent._xflowtab._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2().SelectedColor = parent.colorPalette.getAccentColor(ba);
parent._xflowtab._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2().UnselectedColor = parent.colorPalette.getToolbarColor(ba);
 if (true) break;

case 4:
//for each tab
this.state = 7;
step9 = 1;
// The limit is size minus 1, so an empty tab list gives -1 and the loop body never runs.
limit9 = (int) (parent._xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().getSize()-1);
_i = (int) (0) ;
this.state = 40;
if (true) break;

case 40:
this.state = 7;
if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) this.state = 6;
if (true) break;

case 6:
this.state = 41;
parent._xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1(_i).xTabProperties.SelectedColor = parent.colorPalette.getAccentColor(ba);
parent._xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1(_i).xTabProperties.UnselectedColor = parent.colorPalette.getToolbarColor(ba);
 if (true) break;

case 41:
this.state = 40;
// Advances the index and returns to the bound check in case 40.
_i = ((int)(0 + _i + step9)) ;
if (true) break;

case 7:
this.state = 8;
parent._xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5();
parent._actionbar.getActionView().setColor(parent.__c.Colors.Transparent);
// The logo is loaded at the view's current size, with the final True keeping the aspect ratio.
parent.logoImage.setBitmap(parent.__c.LoadBitmapResize(parent.__c.File.getDirAssets(),"logo.0.png",parent.logoImage.getWidth(),parent.logoImage.getHeight(),parent.__c.True).getObject());
 if (true) break;

case 8:
//for each page
this.state = 37;
step16 = 1;
limit16 = (int) (parent._xviewpager.getPageCount()-1);
_i = (int) (0) ;
this.state = 42;
if (true) break;

case 42:
this.state = 37;
if ((step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16)) this.state = 10;
if (true) break;

case 10:
this.state = 11;
_clv = (b4a.example3.customlistview)(parent._xviewpager.getListAt(_i));
// The panel tag is expected to hold the bottom card. It is recolored only when that card is
// initialized.
_pbottom = (cl.sellara.android.clscardpropiedadbottom)(parent._xviewpager._getpanel(_i).getTag());
 if (true) break;

case 11:
//if
this.state = 16;
if (_pbottom.IsInitialized()) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 16;
_pbottom.titleLabel._settextcolor(parent.colorPalette.getContrastTextColor(ba));
 if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
//if
this.state = 36;
if (_clv.IsInitialized()) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_clv._asview().setColor(parent.__c.Colors.Transparent);
 if (true) break;

case 20:
//for each list item
this.state = 35;
step22 = 1;
limit22 = (int) (_clv._getsize()-1);
_j = (int) (0) ;
this.state = 44;
if (true) break;

case 44:
this.state = 35;
if ((step22 > 0 && _j <= limit22) || (step22 < 0 && _j >= limit22)) this.state = 22;
if (true) break;

case 22:
this.state = 23;
_mp = new anywheresoftware.b4a.objects.collections.Map();
// This wraps the raw map stored for item j and replaces the empty Map created just above.
_mp = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_clv._getvalue(_j))));
 if (true) break;

case 23:
//if
this.state = 34;
// "propiedad" is checked before "acceso". An item with neither key keeps its old colors.
if (_mp.ContainsKey((Object)("propiedad"))) { 
this.state = 25;
}else if(_mp.ContainsKey((Object)("acceso"))) { 
this.state = 33;
}if (true) break;

case 25:
this.state = 26;
_clsp = (cl.sellara.android.clscardpropiedadtop)(_mp.Get((Object)("propiedad")));
_clsp.titleLabel.setTextColor(parent.colorPalette.getTitleTextColor(ba));
_clsp.valueLabel.setTextColor(parent.colorPalette.getTitleTextColor(ba));
 if (true) break;

case 26:
//if
this.state = 31;
// Some property cards have no status label, so its color is set only when it exists.
if (_clsp.statusLabel.IsInitialized()) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 31;
_clsp.statusLabel.setTextColor(parent.colorPalette.getStatusTextColor(ba));
 if (true) break;

case 31:
this.state = 34;
// Detail text is always a fixed gray, RGB(141,141,141), whatever the palette says.
_clsp.detailLabel.setTextColor(parent.__c.Colors.RGB((int) (141),(int) (141),(int) (141)));
 if (true) break;

case 33:
this.state = 34;
_clsa = (cl.sellara.android.clscardacceso)(_mp.Get((Object)("acceso")));
_clr = new anywheresoftware.b4a.objects.collections.Map();
// The returned map is read for its "color" entry twice below.
_clr = parent.debugHelper.getAccessColors(ba,_clsa.accessId);
_clsa.getAccessPanel().setColor(parent.colorPalette.getToolbarColor(ba));
_clsa._xaccessname._settextcolor(parent.colorPalette.getContrastTextColor(ba));
_clsa._xstatusaccess._settextcolor(parent.colorPalette.getCheckedColor(ba));
_clsa._xcirclestatus.setTextColor(parent.__c.Colors.White);
_clsa._xcirclestatus.setColor((int)(BA.ObjectToNumber(_clr.Get((Object)("color")))));
_clsa.subtitleLabel.setColor(parent.colorPalette.getPanelColor(ba));
_clsa.subtitleLabel.setTextColor(parent.colorPalette.getSecondaryTextColor(ba));
_clsa._xshake._settextcolor(parent.colorPalette.getSecondaryTextColor(ba));
_clsa.borderView.setColor(parent.colorPalette.getToolbarColor(ba));
// This overrides the toolbar color set above, so the panel ends with the overlay color.
_clsa.getAccessPanel().setColor(parent.colorPalette.getOverlayColor(ba));
// The corner radius is half the width, so a width of 80 gives a radius of 40. The border is 5 dip
// in the toolbar color.
_clsa._xcirclestatus.SetColorAndBorder((int)(BA.ObjectToNumber(_clr.Get((Object)("color")))),parent.__c.DipToCurrent((int) (5)),parent.colorPalette.getToolbarColor(ba),(int) (_clsa._xcirclestatus.getWidth()/(double)2));
_clsa.refreshAccess(_clsa.accessId);
 if (true) break;

case 34:
this.state = 45;
 if (true) break;

case 45:
this.state = 44;
_j = ((int)(0 + _j + step22)) ;
if (true) break;

case 35:
this.state = 36;
 if (true) break;

case 36:
this.state = 43;
 if (true) break;

case 43:
this.state = 42;
_i = ((int)(0 + _i + step16)) ;
if (true) break;

case 37:
this.state = 38;
// The main and secondary views are painted only after every page has been processed.
parent.mainView.setColor(parent.colorPalette.getOverlayColor(ba));
parent.secondaryView.setColor(parent.colorPalette.getOverlayColor(ba));
 if (true) break;

case 38:
this.state = -1;
 if (true) break;
            }
        }
    }
}
}
