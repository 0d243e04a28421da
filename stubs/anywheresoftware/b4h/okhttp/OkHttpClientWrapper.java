// Stand-in for the B4A OkHttp wrapper (OkHttpClientWrapper, OkHttpRequest, OkHttpResponse), over the served OkHttp.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClientWrapper extends AbsObjectWrapper<OkHttpClient> {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
        setObject(new OkHttpClient());
    }

    /** Sends the request on OkHttp's threads; the result is raised on the main looper to ba. */
    public void ExecuteAsync(final BA ba, OkHttpRequest req, final int taskId) {
        final Object sender = this;
        OkHttpClient client = getObject().newBuilder().callTimeout(req.timeout, TimeUnit.MILLISECONDS).build();
        client.newCall(req.build()).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                OkHttpResponse r = new OkHttpResponse();
                r.body = new byte[0];
                r.code = -1;
                ba.raiseEventFromUI(sender, eventName + "_responseerror", r, String.valueOf(e), -1, taskId);
            }

            public void onResponse(Call call, Response response) throws IOException {
                OkHttpResponse r = new OkHttpResponse();
                r.code = response.code();
                r.headers = response.headers();
                r.contentType = response.header("Content-Type", "");
                r.body = response.body().bytes();
                response.close();
                if (response.isSuccessful())
                    ba.raiseEventFromUI(sender, eventName + "_responsesuccess", r, taskId);
                else
                    ba.raiseEventFromUI(sender, eventName + "_responseerror", r,
                            r.body.length > 0 ? r.getString() : response.message(), r.code, taskId);
            }
        });
    }

    public static class OkHttpRequest {
        private String url, method = "GET", contentType = "application/octet-stream";
        private byte[] data;
        private final Headers.Builder headers = new Headers.Builder();
        int timeout = 30000;

        private void init(String method, String url, byte[] data) {
            this.method = method;
            this.url = url;
            this.data = data;
        }

        public void InitializeGet(String url) { init("GET", url, null); }
        public void InitializeHead(String url) { init("HEAD", url, null); }
        public void InitializeDelete(String url) { init("DELETE", url, null); }
        public void InitializeDelete2(String url, byte[] data) { init("DELETE", url, data); }
        public void InitializePost2(String url, byte[] data) { init("POST", url, data); }
        public void InitializePut2(String url, byte[] data) { init("PUT", url, data); }
        public void InitializePatch2(String url, byte[] data) { init("PATCH", url, data); }

        public void SetHeader(String name, String value) { headers.set(name, value); }
        public void RemoveHeaders(String name) { headers.removeAll(name); }
        public void SetContentType(String type) { contentType = type; }
        public void SetContentEncoding(String encoding) { headers.set("Content-Encoding", encoding); }
        public void setTimeout(int ms) { timeout = ms; }
        public int getTimeout() { return timeout; }

        Request build() {
            RequestBody body = data == null ? null : RequestBody.create(data, MediaType.parse(contentType));
            return new Request.Builder().url(url).headers(headers.build()).method(method, body).build();
        }
    }

    public static class OkHttpResponse {
        int code;
        String contentType = "";
        byte[] body;
        Headers headers = new Headers.Builder().build();

        public int getStatusCode() { return code; }
        public String getContentType() { return contentType; }
        public long getContentLength() { return body.length; }
        public String getString() { return new String(body, java.nio.charset.StandardCharsets.UTF_8); }
        public String getErrorResponse() { return getString(); }
        public byte[] getBytes() { return body; }

        public Map GetHeaders() {
            Map m = new Map();
            m.Initialize();
            for (String name : headers.names()) {
                List l = new List();
                l.Initialize();
                for (String v : headers.values(name)) l.Add(v);
                m.Put(name, l.getObject());
            }
            return m;
        }

        /** Writes the body to out, then raises eventName_streamfinish(success, taskId) on the main looper. */
        public void GetAsynchronously(BA ba, String eventName, Object output, boolean close, int taskId) {
            boolean ok = true;
            OutputStream out = (OutputStream) (output instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) output).getObject() : output);
            try {
                out.write(body);
                if (close) out.close();
            } catch (IOException e) {
                ok = false;
            }
            ba.raiseEventFromUI(this, eventName + "_streamfinish", ok, taskId);
        }

        public void Release() {}
    }
}
