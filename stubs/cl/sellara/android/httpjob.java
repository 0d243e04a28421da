// Stand-in for the HttpUtils2 HttpJob class: one HTTP request whose end raises JobDone(job) on its target.
package cl.sellara.android;

import android.graphics.BitmapFactory;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;
	static OkHttpClientWrapper hc;
	static int taskCounter;
	public String _jobname = "", _errormessage = "";
	public boolean _success, success, Success, jobSuccess, _isok;
	public Object _target, _tag;
	OkHttpClientWrapper.OkHttpRequest req = new OkHttpClientWrapper.OkHttpRequest();
	byte[] body = new byte[0];

	public String _initialize(BA _ba, String name, Object target) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "cl.sellara.android.httpjob");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		_jobname = name;
		_target = target;
		return "";
	}

	/** Sent once the caller's current code has run, so headers and timeout set after Download/PostString apply. */
	void submit() {
		BA.handler().post(() -> {
			if (hc == null) {
				hc = new OkHttpClientWrapper();
				hc.Initialize("hc");
			}
			hc.ExecuteAsync(ba, req, ++taskCounter);
		});
	}

	public void _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse response, int taskId) { done(response, true, ""); }
	public void _hc_responseerror(OkHttpClientWrapper.OkHttpResponse response, String reason, int statusCode, int taskId) { done(response, false, reason); }

	void done(OkHttpClientWrapper.OkHttpResponse response, boolean ok, String error) {
		// This stub keeps the response body in memory. The library's HttpJob writes the response
		// to a file in the service's temp folder, and GetString and GetBitmap read from that file.
		body = response.getBytes();
		_errormessage = error;
		_success = success = Success = jobSuccess = _isok = ok;
		Common.CallSubDelayed2(ba, _target, "JobDone", this);
	}

	public void _download(String url) {
		req.InitializeGet(url);
		submit();
	}

	public void _download2(String url, String[] params) {
		StringBuilder sb = new StringBuilder(url);
		for (int i = 0; i + 1 < params.length; i += 2)
			sb.append(i == 0 ? '?' : '&').append(enc(params[i])).append('=').append(enc(params[i + 1]));
		_download(sb.toString());
	}
	public void _get(String url, String[] params) { _download2(url, params); }

	static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	public void _poststring(String url, String data) { _postbytes(url, data.getBytes(StandardCharsets.UTF_8)); }
	public void _postbytes(String url, byte[] data) {
		req.InitializePost2(url, data);
		req.SetContentType("application/x-www-form-urlencoded");
		submit();
	}
	public void putJson(String url, String json) {
		req.InitializePut2(url, json.getBytes(StandardCharsets.UTF_8));
		req.SetContentType("application/json");
		submit();
	}
	public void PostString(String url, String data) { _poststring(url, data); }
	public void postString(String url, String data) { _poststring(url, data); }
	public void post(String url, String data) { _poststring(url, data); }
	public void postData(String url, String data) { _poststring(url, data); }
	public void setupRequest(String url, String data) { _poststring(url, data); }
	public void _initializepost(String url, String data) { _poststring(url, data); }
	public void prepare(String url, String data) { _poststring(url, data); }

	public OkHttpClientWrapper.OkHttpRequest _getrequest() { return req; }
	public OkHttpClientWrapper.OkHttpRequest getRequest() { return req; }
	public OkHttpClientWrapper.OkHttpRequest GetRequest() { return req; }
	public OkHttpClientWrapper.OkHttpRequest prepare() { return req; }
	public OkHttpClientWrapper.OkHttpRequest createRequest() { return req; }
	public OkHttpClientWrapper.OkHttpRequest _createrequest() { return req; }
	public OkHttpClientWrapper.OkHttpRequest _setheaderdefaults() { return req; }

	public String _getstring() { return new String(body, StandardCharsets.UTF_8); }
	public String getString() { return _getstring(); }
	public String GetString() { return _getstring(); }
	public String _getmapresponse() { return _getstring(); }
	public String _getresponse() { return _getstring(); }
	public String getResponse() { return _getstring(); }
	public String GetJsonObjectWrapper() { return _getstring(); }

	public CanvasWrapper.BitmapWrapper _getbitmap() {
		return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
				BitmapFactory.decodeByteArray(body, 0, body.length));
	}

	/**
	 * Here release only drops the in-memory body, while the library's Release deletes the job's
	 * temp file.
	 */
	public void _release() { body = new byte[0]; }
	public void release() { _release(); }
	public void Release() { _release(); }
	public void _releasekeepalive() { _release(); }
	public void _finish() { _release(); }
	public void finish() { _release(); }
	public void _cleanup() { _release(); }

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
