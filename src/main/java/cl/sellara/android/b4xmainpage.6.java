package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public clsbadger _badger = null;
public Map _languagecache = null;

public String  _refreshlanguage() throws Exception{
// Request the language data again when nothing is cached yet or the user's language version is newer than the session's
if (!main.cacheMap.IsInitialized() || !main._userdata.IsInitialized() || !main._userdata.ContainsKey("versionLanguage") || !main.cacheMap.ContainsKey("versionLanguage") || (int) BA.ObjectToNumber(main._userdata.Get("versionLanguage"))>(int) BA.ObjectToNumber(main.cacheMap.Get("versionLanguage"))) { 
xc._trackstep(ba,"getLang2");
httpjob job = new httpjob();
// The name LANG lets the completion handler tell this job apart from other requests.
job._initialize(ba,"LANG",this);
httpjob request = xc._buildrequest(ba,"/public/user/lang",job,Common.createMap(new Object[] {"language",main._uihelper._getvalue("language")}));
request._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
// Request gives up after 10 seconds (10000 ms).
request._getrequest().setTimeout(10000);
 };
return "";
}
public void  _startlangwait() throws Exception{
// Starts the wait sequence; the caller returns before it finishes.
ResumableSub_getLangWait rsub = new ResumableSub_getLangWait(this);
rsub.resume(ba, null);
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
b4xpages._getmanager(this.ba)._pageindex = 0;
_badger._initialize(this.ba);
// The map starts uninitialized and must be initialized before entries are stored.
_languagecache.Initialize();
return "";
}
}
