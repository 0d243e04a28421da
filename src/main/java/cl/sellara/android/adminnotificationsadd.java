package cl.sellara.android;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class adminnotificationsadd
        extends B4AClass.ImplB4AClass
        implements BA.SubDelegator {

    public Common __c = null;
    public B4XViewWrapper pageView = null;
    public B4XViewWrapper.XUI xui = null;
    public B4XViewWrapper photoCard = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public String titleText = "";
    public String subtitleText = "";
    public Map extras = null;
    public Map settingsMap = null;
    public as_textfieldadvanced _xtextfieldsingle = null;
    public asdraggablebottomcard bottomCard = null;
    public customlistview _listdata1 = null;
    public clsbottomconfirm bottomConfirm = null;
    public Map optionsMap = null;
    public clskeypad keypad = null;
    public ImageViewWrapper photoImage = null;
    public clsdrawpanel drawPanel1 = null;
    public clsdrawpanel drawPanel2 = null;
    public zoomimageview _xzoomimageview = null;
    public mediachooser mediaChooser = null;
    public List pages = null;
    public List pageList = null;
    public B4XViewWrapper headerView = null;
    public clspd loadingOverlay = null;
    public dateutils dateUtils = null;
    public main mainModule = null;
    public xc appUtils = null;
    public col colorUtils = null;
    public firebasemessaging firebaseMessaging = null;
    public keeprunningservice keepRunningService = null;
    public starter starterService = null;
    public b4xpages b4xPages = null;
    public b4xcollections b4xCollections = null;
    public base64encodedecodeimage base64Helper = null;
    public httputils2service httpService = null;
    public xuiviewsutils xuiViewsUtils = null;

    private static HashMap<String, Method> htSubs;

    /**
     * Creates the BA only on first call, so repeated initialization keeps the same BA. The sub
     * table is static and loaded once per class, then shared by every instance.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "cl.sellara.android.adminnotificationsadd");

            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }

        // Shell mode calls class_globals by reflection; otherwise it is raised as an event. Either
        // way the globals are reset on every call.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass()
                    .getMethod("_class_globals", adminnotificationsadd.class)
                    .invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }


    /**
     * Carga photoMail.jpg recortada en cuadrado, la muestra con bordes redondeados
     * y hace visibles los paneles de dibujo.
     */
    public String loadPhotoPreview() throws Exception {

        // With no saved photo, this returns early and the drawing panels stay as they were.
        if (!File.Exists(main._imagesdir, "photoMail.jpg")) {
            return "";
        }

        try {
            photoCard = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                    new B4XViewWrapper(),
                    photoImage.getObject()
            );
            // Transparent fill with a 2dip border in the contrast color and 5dip corners.
            photoCard.SetColorAndBorder(0, Common.DipToCurrent(2),
                                        col.getContrastTextColor(ba),
                                        Common.DipToCurrent(5));

            CanvasWrapper.BitmapWrapper bmp = new CanvasWrapper.BitmapWrapper();
            bmp = Common.LoadBitmapResize(main._imagesdir, 
                                          "photoMail.jpg", 
                                          photoImage.getWidth(), 
                                          photoImage.getHeight(), 
                                          true); 

            // The side of the largest centered square. For a 800x600 bitmap, size = 600, x = 100,
            // y = 0.
            int size = (int) Common.Min(
                    bmp.getWidth(),
                    bmp.getHeight());

            // recorte cuadrado centrado
            int x = (int) (bmp.getWidth() / 2.0 - size / 2.0);
            int y = (int) (bmp.getHeight() / 2.0 - size / 2.0);

            // Width is passed for both sides, so the result is always a square as wide as
            // photoImage.
            CanvasWrapper.BitmapWrapper bmp2 = bmp.Crop(x, y, size, size)
                    .Resize(
                            photoImage.getWidth(),
                            photoImage.getWidth(),
                            true);

            B4XViewWrapper.B4XBitmapWrapper photoWrapper =
                    (B4XViewWrapper.B4XBitmapWrapper)
                            AbsObjectWrapper.ConvertToWrapper(
                                    new B4XViewWrapper.B4XBitmapWrapper(),
                                    (Bitmap) bmp2.getObject()
                            );

            // Rounds the square bitmap's corners by 5dip, matching the card border.
            photoImage.setBitmap(
                    xc.toBitmapDrawable(
                            ba,
                            photoWrapper,
                            Common.DipToCurrent(5)
                    ).getObject()
            );

            photoImage.setVisible(true);

        } catch (Exception e) {
            // A failure only shows a toast. The drawing panels below are still shown.
            ba.setLastException(e);
            xc.showToast(ba, BA.ObjectToString(Common.LastException(ba)));
        }

        // Places drawPanel1 one and a half of its widths to the left of the photo.
        drawPanel1.getBaseView().setLeft(
                (int) (photoImage.getLeft() - drawPanel1.getBaseWidth() * 1.5));
        drawPanel1.getBaseView().setVisible(true);  
        drawPanel2.getBaseView().setVisible(true);
        return "";
    }

    public void _addphoto_click(final Object sender) throws Exception {
        new ResumableSub_addPhoto_Click(this, sender).resume(ba, null);
    }

    public void _b4xpage_appear() throws Exception {
        new ResumableSub_B4XPage_Appear(this).resume(ba, null);
    }

    /**
     * Returns the running sub wrapped, so the caller can wait for its result before closing.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(
                new Common.ResumableSubWrapper(), request);
    }
}
