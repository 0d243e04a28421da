// Stand-in for the B4A runtime's JSONParser and JSONGenerator (over the platform's org.json).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;

public class JSONParser {
    private String text;

    public void Initialize(Object text) {
        this.text = String.valueOf(text);
    }

    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject(toMap(new JSONObject(new JSONTokener(text))));
        return m;
    }

    static Map.MyMap toMap(JSONObject o) throws JSONException {
        Map.MyMap m = new Map.MyMap();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            m.put(k, toValue(o.get(k)));
        }
        return m;
    }

    static Object toValue(Object v) throws JSONException {
        if (v instanceof JSONObject) return toMap((JSONObject) v);
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            ArrayList<Object> l = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) l.add(toValue(a.get(i)));
            return l;
        }
        return v == JSONObject.NULL ? null : v;
    }

    /** A JSON text (or an already parsed map) read as a Map. */
    public static class JSONConverter extends AbsObjectWrapper<Object> {
        @SuppressWarnings("unchecked")
        public Map ToMap() throws JSONException {
            Map m = new Map();
            Object o = getObject();
            m.setObject(o instanceof java.util.Map ? (java.util.Map<Object, Object>) o : toMap(new JSONObject(String.valueOf(o))));
            return m;
        }
    }

    public static class JSONGenerator {
        private JSONObject json;

        public void Initialize(Object map) {
            if (map instanceof AbsObjectWrapper) map = ((AbsObjectWrapper<?>) map).getObject();
            json = new JSONObject((java.util.Map<?, ?>) map);
        }

        public String ToString() {
            return json.toString();
        }

        public String ToPrettyString(int indent) throws JSONException {
            return json.toString(indent);
        }
    }
}
