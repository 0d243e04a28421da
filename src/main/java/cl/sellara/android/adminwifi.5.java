package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import b4a.example3.customlistview;

public class adminwifi extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c;
	public B4XViewWrapper rootPanel;

	public clsactionbar _actionbar;
	public customlistview _listdata;
	public customlistview _listdata1;
	public customlistview _listdata2;
	public List menuItems;
	public String savedText = "";
	public clsbadgermenu badgerMenu;
	public Timer searchTimer;
	public Map settingsMap;
	public clsbottomconfirm bottomConfirmDialog;
	public BleManager2 bleManager;
	public RuntimePermissions permissions;

	public String lastError = "";

	public B4XViewWrapper contentView;
	public clspd loadingOverlay;

	public main mainActivity;
	public xc appUtils;
	public col colors;

	// ─────────────────────────────────────────────────────────────
	//  B4X page lifecycle
	// ─────────────────────────────────────────────────────────────

	public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
		public ResumableSub_B4XPage_Created(adminwifi parent, B4XViewWrapper root) {
			this.parent = parent;
			this._root1 = root;
		}
		adminwifi parent;
		B4XViewWrapper _root1;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						// Primera parte: raíz, panel de contenido, overlay y BLE; luego cede con Sleep(0)
						state = -1;
						parent.savedText = main._layoutsuffix;
						parent.lastError = main._language;
						parent.rootPanel = _root1;
						parent.rootPanel.setColor(col.backgroundColor(ba));
						parent.contentView = xc.buildContentView(ba, parent.rootPanel);
						parent.loadingOverlay._initialize(ba, parent, "", parent.rootPanel);
						parent.bleManager.Initialize(ba, "manager");
						parent.rootPanel.setTag("MENU");
						// Sleep(0) hands control back to the message queue. Setup continues in
						// state 1 only after the queued messages have run.
						Common.Sleep(ba, this, 0);
						this.state = 1;
						return;

					case 1:
						// Segunda parte: barra, listas y arranque
						state = -1;
						// The timer fires the tmrSearch event every 2000 ms, but only once it is
						// enabled.
						parent.searchTimer.Initialize(ba, "tmrSearch", 2000L);
						parent.badgerMenu._initialize(ba);
						parent.menuItems.Initialize();
						parent.rootPanel.setColor(col.backgroundColor(ba));
						parent._actionbar._initialize(ba, parent, "actionBar");
						parent._actionbar.setTitle("Configurar");
						parent.settingsMap.Initialize();
						parent.bottomConfirmDialog._initialize(ba, parent, "clsBottom", parent.rootPanel);
						parent._actionbar.setBackButtonVisible(true);
						parent._actionbar.setMenuButtonVisible(false);
						// The action bar hosts contentView, so the lists loaded below appear
						// inside it.
						parent._actionbar.attachContent(parent.contentView);
						parent._actionbar.getRootView().setTop(0);
						parent._actionbar.getRootView().setColor(col.backgroundColor(ba));

						// Each list field is used only after the layout that holds it has been
						// loaded into contentView. Styling a list before its LoadLayout would act
						// on an uninitialized view.
						parent.contentView.LoadLayout("xListData", ba);
						parent._listdata._asview().setColor(col.backgroundColor(ba));
						xc.applyListStyle(ba, parent._listdata, 0);
						xc.applyListLayout(ba, parent._listdata, 0);

						parent.contentView.LoadLayout("xListData1", ba);
						parent._listdata1._asview().setColor(col.backgroundColor(ba));
						xc.applyListStyle(ba, parent._listdata1, 0);
						xc.applyListLayout(ba, parent._listdata1, 0);

						parent.contentView.LoadLayout("xListData2", ba);
						xc.applyListStyle(ba, parent._listdata2, 0);
						xc.applyListLayout(ba, parent._listdata2, 0);
						parent._listdata2._asview().setColor(col.backgroundColor(ba));

						parent._listdata._asview().setColor(col.backgroundColor(ba));
						// Sólo la primera lista queda visible al inicio
						parent._listdata1._asview().setVisible(false);
						parent._listdata2._asview().setVisible(false);
						// The overlay is shown before _initstart runs.
						parent.loadingOverlay.show();
						parent._initstart();
						// The state is already -1, so this loop iteration returns through case -1.
						continue;
					default:
						continue;
				}
			}
		}
	}

	// Pide los permisos de Bluetooth/ubicación y luego inicia el escaneo
	public static class ResumableSub_btnScan_Click extends BA.ResumableSub {
		public ResumableSub_btnScan_Click(adminwifi parent, Object _value) {
			this.parent = parent;
			this._value = _value;
		}
		adminwifi parent;
		Object _value;
		List _permissions = null;
		Phone _phone = null;
		String _per = "";
		String _permission = "";
		boolean _result = false;
		BA.IterableList permissionGroup;
		int permissionIndex;
		int permissionCount;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						state = 1;
						_permissions = new List();
						_phone = new Phone();
						continue;

					case 1:
						state = 6;
						// SDK 31 and later need the Bluetooth scan and connect runtime permissions
						// as well as fine location. Earlier versions request fine location only.
						if (Phone.getSdkVersion() >= 31) {
							this.state = 3;
						}
						else {
							this.state = 5;
						}
						continue;

					case 3:
						state = 6;
						_permissions = Common.ArrayToList(new Object[]{"android.permission.BLUETOOTH_SCAN",
								"android.permission.BLUETOOTH_CONNECT", "android.permission.ACCESS_FINE_LOCATION"});
						continue;

					case 5:
						state = 6;
						_permissions = Common.ArrayToList(new Object[]{"android.permission.ACCESS_FINE_LOCATION"});
						continue;

					case 6:
						state = 13;
						permissionGroup = _permissions;
						permissionIndex = 0;
						permissionCount = permissionGroup.getSize();
						state = 14;
						continue;

					case 8:
						state = 9;
						parent.permissions.CheckAndRequest(ba, _per);
						// Suspends until the page reports a permission result. result[0] is the
						// permission name and result[1] is whether it was granted.
						Common.WaitFor("b4xpage_permissionresult", ba, this, null);
						this.state = 16;
						return;
					case 16:
						this.state = 9;
						_permission = (String) result[0];
						_result = (Boolean) result[1];
						continue;

					case 9:
						this.state = 12;
						if (!_result) {
							this.state = 11;
						}
						continue;

					case 11:
						state = 12;
						Common.ToastMessageShow(BA.ObjectToCharSequence("No permission: " + _permission), true);
						// The first denied permission ends the routine, so later permissions are
						// never requested and _startscan is not called.
						return;

					case 12:
						this.state = 15;
						continue;

					case 15:
						this.state = 14;
						permissionIndex++;
						continue;

					case 13:
						state = -1;
						// Reached only after every permission in the list returned granted.
						parent._startscan();
						continue;

					case 14:
						this.state = 13;
						// The permission count is read once, so each permission is requested in
						// turn, one per pass through state 8.
						if (permissionIndex < permissionCount) {
							this.state = 8;
							_per = BA.ObjectToString(permissionGroup.Get(permissionIndex));
						}
						continue;
					default:
						continue;
				}
			}
		}
	}

}
