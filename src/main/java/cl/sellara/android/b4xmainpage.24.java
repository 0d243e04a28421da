package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public B4XViewWrapper mainView = null;
    public clsactionbar _actionbar = null;
    public globalqrshow globalQrShow = null;
    public globalqrscan globalQrScan = null;
    public as_tabmenuadvanced _xtabmenu = null;
    public main mainModule2 = null;
    public xc debugHelper = null;
    public b4xpages pageManager = null;
/**
 * Resumable state machine for a tab tap. Each Wait For or Sleep stores the state to continue at
 * and returns, and resume re-enters the loop with the awaited result.
 */
public static class ResumableSub_xTabMenu_TabClick extends BA.ResumableSub {
public ResumableSub_xTabMenu_TabClick(b4xmainpage parent,int _index) {
this.parent = parent;
this._index = _index;
}
b4xmainpage parent;
int _index;
Common.ResumableSubWrapper _rs = null;
boolean _rx = false;
httpjob _joblocal = null;
Map _oresults = null;
Map _map1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Loops until a case returns or the state reaches -1. Cases that only set the next state and
    // break pass straight on to it.
    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                break;

            case 1:
                this.state = 50;
                // A negative index skips every branch and ends the sub.
                if (_index>=0) {
                    this.state = 3;
                }
                break;

            case 3:
                this.state = 4;
                break;

            case 4:
                // dispatch on the tag of the tapped tab
                this.state = 49;
                // The tag order fixes the case numbers 0 to 5, so adding or reordering a tag means
                // renumbering the cases below. Any other tag goes to state 48 and does nothing.
                switch (BA.switchObjectToInt(parent._xtabmenu._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1(_index).xTab.Tag,"ADMIN","QRSCAN","THEME","NOTIFICATIONS","INVITATIONS","AUTOORDER")) {
                    case 0:
                        this.state = 6;
                        break;
                    case 1:
                        this.state = 8;
                        break;
                    case 2:
                        this.state = 40;
                        break;
                    case 3:
                        this.state = 42;
                        break;
                    case 4:
                        this.state = 44;
                        break;
                    case 5:
                        this.state = 46;
                        break;
                    default:
                        this.state = 48;
                        break;
                }
                break;

            case 6:
                this.state = 49;
                parent.showPage("pAdminMenu");
                Common.CallSubNew(ba, parent.pageManager._getpage(ba,"pAdminMenu"), "B4XPage_Invisible");
                parent.debugHelper.removePage(ba,"pAdminMenu");
                break;

            case 8:
                this.state = 9;
                break;

            case 9:
                this.state = 22;
                // Only "SCAN" or "SHOW" opens a QR page. Any other value skips both.
                if (parent.mainModule2._uihelper._getvalue("QR.GLOBALTYPE").equals("SCAN")) {
                    this.state = 11;
                } else if (parent.mainModule2._uihelper._getvalue("QR.GLOBALTYPE").equals("SHOW")) {
                    this.state = 21;
                }
                break;

            case 11:
                this.state = 12;
                _rs = new Common.ResumableSubWrapper();
                // Camera permission is checked first. A false result skips the location check and
                // the scan page.
                _rs = parent.pageManager._mainpage(ba).checkCamera(parent.mainView);
                Common.WaitFor("complete", ba, this, _rs);
                this.state = 51;
                return;

            case 12:
                this.state = 19;
                // _rx holds the Boolean from the last completed Wait For, set in state 51 or 52.
                if (_rx) {
                    this.state = 14;
                }
                break;

            case 14:
                this.state = 15;
                _rs = new Common.ResumableSubWrapper();
                _rs = parent.pageManager._mainpage(ba).checkLocation(parent.mainView);
                Common.WaitFor("complete", ba, this, _rs);
                this.state = 52;
                return;

            case 15:
                this.state = 18;
                if (_rx) {
                    this.state = 17;
                }
                break;

            case 17:
                this.state = 18;
                // The scan page opens only when both the camera and the location checks returned
                // true.
                parent.pageManager._mainpage(ba).showPage("pGlobalQRScan");
                parent.pageManager._mainpage(ba).globalQrScan.ownerPage = parent;
                parent.pageManager._mainpage(ba).globalQrScan.title = parent.debugHelper._gettext(ba,"QR.SCAN");
                parent.pageManager._mainpage(ba).globalQrScan._actionbar.setActionBar(parent.debugHelper._gettext(ba,"QR.SCAN2"));
                parent.pageManager._mainpage(ba).globalQrScan.pageName = "";
                parent.pageManager._mainpage(ba).globalQrScan.pageBase = "mBase";
                parent.pageManager._mainpage(ba).globalQrScan.isReady = true;
                parent.pageManager._mainpage(ba).globalQrScan.isFirstLoad = true;
                parent.pageManager._mainpage(ba).globalQrScan.refresh();
                Common.CallSubNew(ba, parent.pageManager._getpage(ba,"pGlobalQRScan"), "B4XPage_Invisible");
                parent.debugHelper.removePage(ba,"pGlobalQRScan");
                // Sleep(0) yields to the message queue so the page finishes showing before state
                // 53 sets its titles again.
                Common.Sleep(ba,this,0);
                this.state = 53;
                return;

            case 18:
                this.state = 19;
                break;

            case 19:
                this.state = 22;
                break;

            case 21:
                this.state = 22;
                parent.showPage("pGlobalQRShow");
                parent.pageManager._mainpage(ba).globalQrShow.ownerPage = parent;
                parent.pageManager._mainpage(ba).globalQrShow.title = parent.debugHelper._gettext(ba,"QR.SHOW");
                parent.pageManager._mainpage(ba).globalQrShow.title2 = parent.debugHelper._gettext(ba,"QR.SHOW2");
                parent.pageManager._mainpage(ba).globalQrShow.pageName = "";
                parent.pageManager._mainpage(ba).globalQrShow.pageBase = "mBase";
                // Requests an access-type QR with an empty pass code.
                parent.pageManager._mainpage(ba).globalQrShow.setParams(Common.createMap(new Object[] {"type","access","passCode",""}));
                parent.pageManager._mainpage(ba).globalQrShow.isFirstShow = true;
                parent.pageManager._mainpage(ba).globalQrShow.refresh();
                Common.CallSubNew(ba, parent.pageManager._getpage(ba,"pGlobalQRShow"), "B4XPage_Invisible");
                parent.debugHelper.removePage(ba,"pGlobalQRShow");
                Common.Sleep(ba,this,0);
                this.state = 54;
                return;

            case 22:
                this.state = 23;
                return;

            case 23:
                // rotates the stored mobile number and its SIM validation code
                this.state = 30;
                if (parent.mainModule2._uihelper._getvalue("movil").equals("56900000001")) {
                    this.state = 25;
                } else if (parent.mainModule2._uihelper._getvalue("movil").equals("56900000002")) {
                    this.state = 27;
                } else if (parent.mainModule2._uihelper._getvalue("movil").equals("56900000003")) {
                    this.state = 29;
                }
                break;

            case 25:
                this.state = 30;
                // The number cycles from ...0001 to ...0002 to ...0003 and back to ...0001, and
                // each step writes the matching validation code. Any other stored number leaves
                // both settings unchanged.
                parent.mainModule2._uihelper._setsetting("movil","56900000002");
                parent.mainModule2._uihelper._setsetting("simValidation","SIM_VALIDATION_CODE_2");
                break;

            case 27:
                this.state = 30;
                parent.mainModule2._uihelper._setsetting("movil","56900000003");
                parent.mainModule2._uihelper._setsetting("simValidation","SIM_VALIDATION_CODE_3");
                break;

            case 29:
                this.state = 30;
                parent.mainModule2._uihelper._setsetting("movil","56900000001");
                parent.mainModule2._uihelper._setsetting("simValidation","SIM_VALIDATION_CODE_1");
                break;

            case 30:
                this.state = 31;
                _joblocal = new httpjob();
                _joblocal._initialize /*String*/ (ba,"",parent);
                _oresults = new Map();
                _oresults.Initialize();
                // The same job is initialized a second time, and this reinitialized instance is
                // the one passed to _postjob.
                _joblocal._initialize /*String*/ (ba,"",parent);
                // Posts an empty results map to the login path. The return value of _postjob
                // replaces _joblocal, so the header and timeout below apply to the returned job.
                _joblocal = parent.debugHelper._postjob(ba,"/users/user/login",_joblocal,_oresults);
                _joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                // The timeout is in milliseconds, so 10000 gives the request ten seconds.
                _joblocal._getrequest().setTimeout(10000);
                Common.WaitFor("jobdone", ba, this, _joblocal);
                this.state = 55;
                return;

            case 31:
                this.state = 38;
                if (_joblocal._success) {
                    this.state = 33;
                }
                break;

            case 33:
                this.state = 34;
                _map1 = new Map();
                // The whole response body must be a JSON object. ToMap throws on an array or on
                // malformed text.
                _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
                break;

            case 34:
                this.state = 37;
                // A codeLogin of 0 counts as success. Any other value leaves the saved user
                // untouched and shows no toast.
                if ((int) BA.ObjectToNumber(_map1.Get("codeLogin"))==0) {
                    this.state = 36;
                }
                break;

            case 36:
                this.state = 37;
                parent.debugHelper._saveuser(ba,_map1);
                Common.CallSubNew2(ba,parent.mainModule2.getObject(),"setToast",Common.createMap(new Object[] {"msg","Usuario Instalado","template","SUCCESS"}));
                // Rebuilds the main page so it picks up the newly saved user.
                parent._b4xpage_created /*String*/ (parent.mainView);
                break;

            case 37:
                this.state = 38;
                break;

            case 38:
                this.state = 49;
                break;

            case 40:
                this.state = 49;
                parent._theme_click /*String*/ ();
                parent._updatetopicons /*String*/ ();
                break;

            case 42:
                this.state = 49;
                parent.showPage("pUserNotifications");
                Common.CallSubNew(ba, parent.pageManager._getpage(ba,"pUserNotifications"), "B4XPage_Invisible");
                parent.debugHelper.removePage(ba,"pUserNotifications");
                break;

            case 44:
                this.state = 49;
                parent.showPage("pUserInvitations");
                Common.CallSubNew(ba, parent.pageManager._getpage(ba,"pUserInvitations"), "B4XPage_Invisible");
                parent.debugHelper.removePage(ba,"pUserInvitations");
                break;

            case 46:
                this.state = 49;
                parent._autoorder_click();
                parent._updatetopicons /*String*/ ();
                break;

            case 48:
                this.state = 49;
                break;

            case 49:
                this.state = 50;
                break;

            case 50:
                this.state = -1;
                break;

            case 51:
                this.state = 12;
                // The cast assumes the awaited sub completed with a Boolean.
                _rx = (Boolean) result[0];
                break;

            case 52:
                this.state = 15;
                _rx = (Boolean) result[0];
                break;

            case 53:
                this.state = 18;
                // Both titles are reapplied once the page has had a chance to show.
                parent.pageManager._mainpage(ba).globalQrScan.title2 = parent.debugHelper._gettext(ba,"QR.SCAN2");
                parent.pageManager._mainpage(ba).globalQrScan.title = parent.debugHelper._gettext(ba,"QR.SCAN");
                break;

            case 54:
                this.state = 22;
                parent.pageManager._mainpage(ba).globalQrShow.title = parent.debugHelper._gettext(ba,"QR.SHOW");
                parent.pageManager._mainpage(ba).globalQrShow._actionbar.setActionBar(parent.debugHelper._gettext(ba,"QR.SHOW2"));
                break;

            case 55:
                this.state = 31;
                // The JobDone result is the finished job, so _joblocal points at the instance
                // whose _success and body are read next.
                _joblocal = (httpjob) result[0];
                break;

            default:
                break;
            }
        }
    }
}
}
