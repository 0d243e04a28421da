package cl.sellara.android;
import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class xuilabel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    /**
     * Method map shared by every instance; it is filled once from this class and reused by each
     * later BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public String text = "";
    public Object propertyId = null;
   
    public B4XViewWrapper rootView = null;
    public B4XViewWrapper.XUI xui = null;
    public Object tag = null;
    public B4XViewWrapper view = null;
    public B4XViewWrapper labelView = null;
    public B4XViewWrapper iconView = null;
    public B4XViewWrapper shadowView = null;
    public B4XViewWrapper borderView = null;
    public B4XViewWrapper badgeView = null;
    public B4XViewWrapper headerView = null;
    public B4XViewWrapper footerView = null;
    public B4XCanvas canvas = null;
    public B4XCanvas overlayCanvas = null;
    
    public String hint = "";
    public B4XViewWrapper.B4XFont font = null;
    public String fontFamily = "";
    public int maxLines = 0;
    public int lineSpacing = 0;
    public int gravity = 0;
    
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public int paddingRight = 0;
    public int paddingBottom = 0;
    public int cornerRadius = 0;
    public int strokeWidth = 0;

    public boolean visible = false;
    public boolean clickable = false;
    public boolean focusable = false;
    public boolean multiLine = false;
    public boolean autoSize = false;
    public boolean bold = false;
    public boolean italic = false;
    public boolean underline = false;
    
    //dependencias
    public dateutils dateUtils = null;
    public main main = null;
    public xc appUtils = null;
    public col col = null;
    public firebasemessaging firebaseMessaging = null;
    public keeprunningservice keepRunningService = null;
    public starter starter = null;
    public b4xpages pages = null;
    public b4xcollections collections = null;
    public base64encodedecodeimage imageCodec = null;
    public httputils2service httpUtils = null;
    public xuiviewsutils xuiViewsUtils = null;

    private void innerInitialize(BA ba) throws Exception {
		// Creates the BA only on the first call, so repeated initialization keeps the same BA.
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "cl.sellara.android.xuilabel");
			// Only the first instance loads the map, since the static field is still null then.
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
			
		}
		// In shell mode the globals setup is called directly by reflection; otherwise it is raised
		// as the class_globals event.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", xuilabel.class).invoke(this, new Object[] {null});
		}
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
	}

    /**
     * The root view keeps its current width and height; only the position comes from the
     * arguments.
     */
    public String addToParent (B4XViewWrapper Parent, int Left,int Top) throws Exception{ 
        if (Parent.IsInitialized()) {
            Parent.AddView((View)(rootView.getObject()), Left,Top, 
                    (int)(rootView.getWidth()),(int)(rootView.getHeight())); 
        } else { 
            // An uninitialized parent adds nothing and only logs, so no error reaches the caller.
            Common.LogImpl("3294977540","XUILabel Error: Parent view is not initialized",Colors.Gray); 
        } 
        // Always returns an empty string, whichever branch ran.
        return ""; 
    } 

}
