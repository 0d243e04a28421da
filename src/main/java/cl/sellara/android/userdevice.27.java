package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

/**
 * Screen class whose address field drives a place search; results are shown as rows in _listdata1.
 */
public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;
	public customlistview _listdata1 = null;
	public int _requestcount = 0;
	/**
	 * _requestcount numbers each search sent, and _resultcount holds the number of the newest one
	 * shown; together they let late replies to older searches be dropped.
	 */
	public int _resultcount = 0;
	public long _nexttime = 0L;
	public Timer _timer = null;
// OBJECTOS DE CLASE
	public xc  apiHelper = null;
	public col  colors = null;

// ==========================================
// TIPO PlaceData
// ==========================================
	public static class _placedata {
		public boolean IsInitialized;
		public String address;
		public double lat;
		public double lon;

		public void Initialize() {
			IsInitialized = true;
			address = "";
			lat = 0;
			lon = 0;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

// ==========================================
// MANEJO DE CAMBIOS EN EL TEXTFIELD DE DIRECCIÓN
// ==========================================
	public static class ResumableSub_xTextFieldMulti_TextChanged extends BA.ResumableSub {

		public ResumableSub_xTextFieldMulti_TextChanged(userdevice parent, String _text) {
			this.parent = parent;
			this._text = _text;
		}

		BA.IterableList predictionGroup;
		int predictionCount;
		int predictionIndex;
		int removeLimit;
		int removeStep;
		userdevice parent;
		String _text;
		as_textfieldadvanced _tf = null;
		httpjob _j = null;
		int _index = 0;
		List _pds2 = null;
		JSONParser _jp = null;
		Map _m = null;
		List _predictions = null;
		int _i = 0;
		Map _pred = null;
		_placedata _pd = null;
		clssubtitle _cls = null;

		@Override
		public void resume (BA ba, Object[] result) throws Exception{

			// Each case sets the next state and breaks to run it. A return suspends the routine,
			// and state -1 ends it.
			while (true) {
				try {
					switch (state) {
						case -1:
							return;
						
						case 0:
							state = 1;

							_tf = (as_textfieldadvanced)Common.Sender(ba);
							if (true) break;

						case 1:
							//if
							state = 31;
							// Searches only for the field tagged ADDRESS, once _nexttime has
							// passed and while _timer is off.
							if (_tf._tag.equals("ADDRESS") && parent._nexttime<DateTime.getNow() && parent._timer.getEnabled()==Common.False) { 
								state = 3;
							};
							if (true) break;

						case 3:
							//C
							state = 4;

							_j = new httpjob();
							_j._initialize(ba, "", parent);
							_j._get("https://maps.googleapis.com/maps/api/place/textsearch/json", new String[]{"query",_text,"key","YOUR_GOOGLE_MAPS_API_KEY"});
							parent._requestcount++;
							// Take the number after incrementing, so every search in flight holds
							// a distinct, increasing index.
							_index = parent._requestcount;
							// Suspends until jobdone fires for this job; the finished job comes
							// back in result[0].
							Common.WaitFor("jobdone", ba, this, _j);
							this.state = 32;
							return;
						case 32:
							//C
							this.state = 4;
							_j = (httpjob) result[0];
							return;

						case 4:
							//if
							state = 30;
							if (_j._success) { 
								state = 6;
							};
							if (true) break;

						case 6:
							//C
							state = 7;

							if (true) break;

						case 7:
							//if
							state = 29;
							// A newer reply has already been shown, so this older one is dropped.
							// An equal index still passes.
							if (parent._resultcount>_index) { 
								state = 9;
							}else {
								state = 11;
							};
							if (true) break;

						case 9:
							//C
							state = 29;
							if (true) return ;
							if (true) break;

						case 11:
							//C
							state = 12;

							if (true) break;

						case 12:
							//try
							state = 28;
							this.catchState = 27;
							this.state = 14;
							if (true) break;

						case 14:
							//C
							state = 15;
							this.catchState = 27;

							_pds2 = new List();
							_pds2.Initialize();
							// Claim the index before parsing, so that older replies arriving later
							// fail the check above.
							parent._resultcount = _index;
							_jp = new JSONParser();
							_jp.Initialize(_j._getresponse());
							_m = new Map();
							_m = _jp.NextObject();
							_predictions = new List();
							_predictions = (List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _m.Get((Object)("results")));
							if (true) break;

						case 15:
							//for
							// remove the old results, keeping the first item
							state = 18;
							this.removeStep = -1;
							this.removeLimit = 1;
							// Removes from the end down to index 1, keeping row 0. For 5 rows it
							// removes 4, 3, 2, 1; for 0 or 1 rows nothing is removed.
							_i = (int) (parent._listdata1._getsize()-1) ;
							this.state = 33;
							if (true) break;

						case 17:
							//C
							state = 34;
							parent._listdata1._removeat(_i);
							if (true) break;

						case 18:
							//for
							state = 25;
							_pred = new Map();
							predictionGroup = _predictions;
							predictionIndex = 0;
							predictionCount = predictionGroup.getSize();
							this.state = 35;
							if (true) break;

						case 20:
							//C
							state = 21;
							if (true) break;

						case 21:
							//if
							state = 24;
							// Results without geometry are skipped and get no row.
							if (_pred.ContainsKey((Object)("geometry"))) { 
								state = 23;
							};
							if (true) break;

						case 23:
							//C
							state = 24;
							_pd = new _placedata();
							_pd.Initialize();
							_pd.address = BA.ObjectToString(_pred.Get((Object)("formatted_address")));
							// Reads geometry.location.lat. A missing location throws, and the
							// handler in state 27 logs it.
							_pd.lat = BA.ObjectToNumber(((Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _pred.Get((Object)("geometry")))).Get((Object)("location")))).Get((Object)("lat")));
							_pd.lon = BA.ObjectToNumber(((Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _pred.Get((Object)("geometry")))).Get((Object)("location")))).Get((Object)("lng")));
							_cls = new clssubtitle();
							_cls._initialize(ba, parent, "addressSearch");
							_cls._setaddress(_pd.address);
							_cls._place = _pd;
							_cls._setclickable(Common.True);
							_cls._build();
							_cls._setmargin(Common.DipToCurrent((int) (0)));
							parent._listdata1._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_cls._getview().getObject())), (Object)(_pd));
							// Each result adds a 1 dip separator panel after its row, with an
							// empty string as its value.
							parent._listdata1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createpanel(ba, Common.DipToCurrent((int) (1)), col.getCheckedColor(ba)).getObject()), (Object)(""));
							_pds2.Add((Object)(_pd));
							if (true) break;

						case 24:
							//C
							state = 36;
							;
							if (true) break;

						case 25:
							//C
							state = 28;
							;
							if (true) break;

						case 27:
							//C
							state = 28;
							this.catchState = 0;
							xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
							if (true) break;

						case 28:
							//C
							state = 29;
							this.catchState = 0;
							;
							if (true) break;

						case 29:
							//C
							this.state = 30;
							;
							if (true) break;

						case 30:
							//C
							state = 31;
							// Reached both when the job failed and after its reply was processed.
							_j._cleanup();
							;
							if (true) break;

						case 31:
							//C
							this.state = -1;
							;
							if (true) break;

						case 33:
							//C
							this.state = 18;
							if ((removeStep > 0 && _i <= removeLimit) || (removeStep < 0 && _i >= removeLimit)) this.state = 17;
							if (true) break;

						case 34:
							//C
							this.state = 33;
							_i = _i + removeStep ;
							if (true) break;

						case 35:
							//C
							this.state = 25;
							if (predictionIndex < predictionCount) {
								this.state = 20;
								_pred = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) predictionGroup.Get(predictionIndex));
							}
							if (true) break;

						case 36:
							//C
							this.state = 35;
							predictionIndex++;
							if (true) break;
					}
				}
				catch (Exception e) {

					// A catchState of 0 means no handler is active, so the exception propagates.
					// Otherwise the routine jumps to the handler, and LastException returns this
					// exception.
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}

	}

}
