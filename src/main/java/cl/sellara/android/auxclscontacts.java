package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class auxclscontacts extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    static private java.util.HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.auxclscontacts");
            // htSubs is static, so the sub table is loaded by the first instance only and is
            // shared by all later ones.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", auxclscontacts.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper contentView = null;
public String eventPrefix = "";
public Object cachedPropiedad = null;
public anywheresoftware.b4a.objects.PanelWrapper contactsLabelPanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI xui = null;
public Object pendingValue = null;
public anywheresoftware.b4a.objects.collections.Map pendingMap = null;
public b4a.example3.customlistview _listdata = null;
public cl.sellara.android.preoptimizedclv preoptimizedList = null;
public b4a.example3.customlistview _listdatasearch = null;
public b4a.example3.customlistview _listdata1 = null;
public cl.sellara.android.clsactionbar _actionbar = null;
public String selectedTag = "";
public anywheresoftware.b4a.objects.collections.Map currentMap = null;
public anywheresoftware.b4a.objects.collections.List agenda = null;
public cl.sellara.android.contactsutils contactsUtils = null;
public String lastFilter = "";
public String language = "";
public anywheresoftware.b4a.objects.Timer searchTimer = null;
public cl.sellara.android.clsbutton actionButton = null;
public anywheresoftware.b4a.objects.B4XViewWrapper labelView = null;
public cl.sellara.android.xuilabel contactsLabel = null;
public cl.sellara.android.clsbottomconfirm bottomConfirm = null;
public cl.sellara.android.asdraggablebottomcard bottomCard = null;
public anywheresoftware.b4a.objects.B4XViewWrapper rootView = null;
public cl.sellara.android.clspd loadingOverlay = null;
public b4a.example.dateutils dateUtils = null;
public cl.sellara.android.main mainModule = null;
public cl.sellara.android.xc appUtils = null;
public cl.sellara.android.col colors = null;
public cl.sellara.android.firebasemessaging firebaseMessaging = null;
public cl.sellara.android.keeprunningservice keepRunningService = null;
public cl.sellara.android.starter starter = null;
public cl.sellara.android.b4xpages b4xPages = null;
public cl.sellara.android.b4xcollections b4xCollections = null;
public cl.sellara.android.base64encodedecodeimage base64Codec = null;
public cl.sellara.android.httputils2service httpService = null;
public cl.sellara.android.xuiviewsutils xuiViewsUtils = null;
public String _actionbar_searchclear() throws Exception{
cl.sellara.android.xc._writelog(ba,"actionBar_SearchClear");
 
_listdatasearch._asview().setVisible(__c.False);
 
return "";
}
public String _actionbar_searchclosed() throws Exception{
cl.sellara.android.xc._writelog(ba,"actionBar_SearchClosed");
 
_listdatasearch._asview().setVisible(__c.False);
 
return "";
}
public String _actionbar_searchenterpressed(String _filtro) throws Exception{
String _regex_pattern = "";
int _row = 0;
anywheresoftware.b4a.objects.collections.Map _dr = null;
anywheresoftware.b4a.objects.collections.List _phones = null;
int _k = 0;
String _movil = "";
anywheresoftware.b4a.objects.collections.Map _map_datas = null;
cl.sellara.android.clsmenuitem _item = null;
_listdatasearch._clear();
 
// Uppercasing comes before the accent replacement, which only maps uppercase vowels. Each
// double-space pass halves runs of spaces, so runs of up to four become one, while five become
// two.
_filtro = _filtro.toUpperCase().replace("  "," ").replace("  "," ").trim();
 
_filtro = _filtro.replace("Á","A").replace("É","E").replace("Í","I").replace("Ó","O").replace("Ú","U");
 
cl.sellara.android.b4xpages._getpage(ba,selectedTag);
 
try {
// A one- or two-character filter only clears the results. It shows no toast and leaves the list's
// visibility unchanged.
if (_filtro.length()>=3) {
 // every word of the filter must appear somewhere in the contact's keywords
 _regex_pattern = "(?=.*"+_filtro.replace(" ",")(?=.*")+")\\w+";
 // For example, "ANA PEREZ" becomes (?=.*ANA)(?=.*PEREZ)\w+, so both words may appear in any
 // order.
 boolean _found = false;
 
{
final int step47 = 1;
// An empty agenda gives a limit of -1, so the loop is skipped and the no-results toast is shown.
final int limit47 = (int) (agenda.getSize()-1);
for (_row = (int) (0); (step47 > 0 && _row <= limit47) || (step47 < 0 && _row >= limit47); _row = ((int)(0 + _row + step47 )) ) {
anywheresoftware.b4a.objects.collections.Map _rowdata = new anywheresoftware.b4a.objects.collections.Map();
_rowdata = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(agenda.Get(_row))));
 
 
_dr = _rowdata;
 
 String _data_text = BA.ObjectToString(_dr.Get((Object)("keyw"))).toUpperCase();
 
 anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher_all = anywheresoftware.b4a.keywords.Common.Regex.Matcher(_regex_pattern,_data_text);
 
// One match anywhere in the keywords is enough to list every phone of the contact.
if (_matcher_all.Find()) {
 _phones = new anywheresoftware.b4a.objects.collections.List();
 _phones = (anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_dr.Get((Object)("phones")))));
 
{
final int step73 = 1;
final int limit73 = (int) (_phones.getSize()-1);
// Each phone of a matching contact becomes its own row. A contact with no phones adds no rows, yet
// _found is still set to true.
for (_k = (int) (0); (step73 > 0 && _k <= limit73) || (step73 < 0 && _k >= limit73); _k = ((int)(0 + _k + step73 )) ) {
  _movil = cl.sellara.android.xc._normalizephone(ba,BA.ObjectToString(_phones.Get(_k)));
 
 
 _map_datas = new anywheresoftware.b4a.objects.collections.Map();
 // movil is put on the map returned by _copymap, not on _dr.
 _map_datas = cl.sellara.android.xc._copymap(ba,_dr);
  _map_datas.Put((Object)("movil"),(Object)(_movil));
  _item = new clsmenuitem();
 _item._initialize(ba,this,"contactSingle");
 _item._setmargin(__c.DipToCurrent((int) (10)));
 _item._settitle(BA.ObjectToString(_map_datas.Get((Object)("name"))));
 _item._setsubtitle(cl.sellara.android.xc._formatphone(ba,BA.ObjectToString(_map_datas.Get((Object)("movil")))));
 _item._setshowcheck(__c.True);
 _item._setshowarrow(__c.False);
 // Tags containing "invitationsadd" check against invited phones. Other "invitations" tags stay
 // unchecked. Every remaining tag is cast to a userdevice page, and any other page type throws,
 // which the catch below handles.
 if ((selectedTag).toLowerCase().contains("invitationsadd")) {
 _item._setchecked(((cl.sellara.android.userinvitationsadd) cl.sellara.android.b4xpages._getpage(ba,selectedTag))._invitedphones.ContainsKey((Object)(_map_datas.Get((Object)("movil")))));
 }
else if (!((selectedTag).toLowerCase().contains("invitations"))) {
 _item._setchecked(((cl.sellara.android.userdevice) cl.sellara.android.b4xpages._getpage(ba,selectedTag))._linkedphones.ContainsKey((Object)(_map_datas.Get((Object)("movil")))));
 }
 _item._data = _map_datas;
 _item._build();
 _listdatasearch._add((anywheresoftware.b4a.objects.B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (_item._getview().getObject()))),"");
 // _editclick follows the same rule as the check state and is set after the item has been added.
 _item._editclick = __c.False;
 if ((selectedTag).toLowerCase().contains("invitationsadd")) {
 if (((cl.sellara.android.userinvitationsadd) cl.sellara.android.b4xpages._getpage(ba,selectedTag))._invitedphones.ContainsKey((Object)(_movil))) {
 _item._editclick = __c.True;
 }
 }
else if (!((selectedTag).toLowerCase().contains("invitations")) && ((cl.sellara.android.userdevice) cl.sellara.android.b4xpages._getpage(ba,selectedTag))._linkedphones.ContainsKey((Object)(_movil))) {
 _item._editclick = __c.True;
 }
 // Every item is followed by a separator one dip high, so each phone adds two entries to the list.
 _listdatasearch._add((anywheresoftware.b4a.objects.B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (cl.sellara.android.xc._createseparator(ba,__c.DipToCurrent((int) (1)),cl.sellara.android.col._separatorcolor(ba)).getObject()))),"");
 
 }
}
;
 
_found = true;
};
}
}
;
if (_found==__c.True) {
 _listdatasearch._asview().BringToFront();
_listdatasearch._asview().setVisible(__c.True);
 
refreshSearchResults();
 
}
else {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,cl.sellara.android.main.getObject(),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"msg",(Object)(cl.sellara.android.xc._translate(ba,"AUX.NORESULTS")),"template",(Object)("INFO")}));
 };
}
else if (_filtro.equals("")) {
 
// An empty filter refreshes the results before hiding the search list.
refreshSearchResults();
 
_listdatasearch._asview().setVisible(__c.False);
 };
} 
       catch (Exception e10) {
			ba.setLastException(e10);
cl.sellara.android.xc._writelog(ba,BA.ObjectToString(__c.LastException(ba)));
 };
 
return "";
}
}
