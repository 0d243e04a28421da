// Stand-in for the B4A OkHttp wrapper (OkHttpClientWrapper, OkHttpRequest, OkHttpResponse), over the served OkHttp.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.IOException;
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

            // The whole body is read here before ResponseSuccess is raised, unlike B4A's
            // OkHttpResponse, which hands the body over later through GetAsynchronously.
            public void onResponse(Call call, Response response) throws IOException {
                OkHttpResponse r = new OkHttpResponse();
                r.code = response.code();
                try { r.body = response.body().bytes(); } catch (IOException e) { onFailure(call, e); return; } // the connection dropped within the reply: a failed request
                finally { response.close(); }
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
        public void InitializePost2(String url, byte[] data) { init("POST", url, data); }
        public void InitializePut2(String url, byte[] data) { init("PUT", url, data); }

        public void SetHeader(String name, String value) { headers.set(name, value); }
        public void SetContentType(String type) { contentType = type; }
        public void setTimeout(int ms) { timeout = ms; }

        Request build() {
            RequestBody body = data == null ? null : RequestBody.create(data, MediaType.parse(contentType));
            return new Request.Builder().url(url).headers(headers.build()).method(method, body).build();
        }
    }

    public static class OkHttpResponse {
        int code;
        byte[] body;

        public String getString() { return new String(body, java.nio.charset.StandardCharsets.UTF_8); }
        public byte[] getBytes() { return body; }
    }
}
