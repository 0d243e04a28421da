// Stand-in for the PreoptimizedCLV class, as the app uses it: bound to a customlistview, with its flags.
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import b4a.example3.customlistview;
import java.lang.reflect.Method;
import java.util.HashMap;

public class preoptimizedclv extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;
	public boolean _searchmode, active = true;
	public customlistview clv;

	public String _initialize(BA _ba, Object callback, String eventName, customlistview clv) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "cl.sellara.android.preoptimizedclv");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		this.clv = clv;
		return "";
	}

	private final java.util.Set<Object> built = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

	/** The indices from first to last whose rows are still to be built: each row is handed out once. */
	public BA.IterableList getVisibleItems(int first, int last) {
		java.util.List<Integer> r = new java.util.ArrayList<>();
		for (int i = Math.max(0, first); i <= Math.min(last, clv._getsize() - 1); i++)
			if (built.add(clv._getrawlistitem(i))) r.add(i);
		return new BA.IterableList() {
			public int getSize() { return r.size(); }
			public Object Get(int i) { return r.get(i); }
		};
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
