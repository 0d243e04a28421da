package cl.sellara.android;

import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class adminwifi extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public clsactionbar _actionbar = null;
	public customlistview _listdata = null;
	public Map settingsMap = null;
	public as_textfieldadvanced _xtextfieldsingle = null;
	public as_textfieldadvanced _xtextfieldpass = null;
	public Map dataMap = null;
	public clscheckbox selectAllBox = null;

	/**
	 * Rebuilds the list for the chosen network: an info row, a password row for secure networks,
	 * an advanced checkbox, the static IP fields and a save button. devObj must be a java.util.Map
	 * holding ssid, mac, rssi and secure. Always returns an empty string.
	 */
	public String _wifi_click(Object devObj) throws Exception {
		dataMap.Put("value", devObj);
		// Clearing first lets each click rebuild the list instead of appending to the previous
		// device's rows.
		_listdata._clear();

		Map mDev = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) devObj);

		clsmenuitem mData = new clsmenuitem();
		mData._initialize(ba, this, "wifi");

		mData.setSelectable(false);
		mData.setTitle(xc.fixText(ba, BA.ObjectToString(mDev.Get("ssid"))));
		mData.setSubtitle(BA.ObjectToString(mDev.Get("mac")) + " " + BA.ObjectToString(mDev.Get("rssi")) + " dbi");

		mData.setIconPadding(Common.DipToCurrent(5));
		// Signal icon chosen by RSSI strength
		int mdbi = (int) BA.ObjectToNumber(mDev.Get("rssi")) * -1;
		// RSSI arrives negative and is flipped to a magnitude, so smaller means stronger. For
		// example, rssi -72 gives 72 and takes the below-80 branch. A zero or positive rssi falls
		// into the first branch.
		if(mdbi < 67){
			mData.iconMap = Common.createMap(new Object[]{"icon", xc.getDrawable(ba, 0xf08be), "color", col.getContrastTextColor(ba)});
		} else if(mdbi < 70){
			mData.iconMap = Common.createMap(new Object[]{"icon", xc.getDrawable(ba, 0xf08bd), "color", col.getContrastTextColor(ba)});
		} else if(mdbi < 80){
			mData.iconMap = Common.createMap(new Object[]{"icon", xc.getDrawable(ba, 0xf08bc), "color", col.getContrastTextColor(ba)});
		}else{
			mData.iconMap = Common.createMap(new Object[]{"icon", xc.getDrawable(ba, 0xf08bf), "color", col.getContrastTextColor(ba)});
		}

		mData.setData(mDev.getObject());

		mData.build();
		_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mData.getView().getObject()), "");
		settingsMap.Put("netSSID", xc.fixText(ba, BA.ObjectToString(mDev.Get("ssid"))));
		// Only a Boolean true adds the password row. A string "true" does not match, and a missing
		// "secure" entry makes Get return null, so this call throws.
		if(mDev.Get("secure").equals(true)){
			B4XViewWrapper rowPanelLayout = B4XViewWrapper.XUI.CreatePanel(ba, "");
			// 200dip is only a starting height. It is replaced at 76 once the text field reports
			// its real height.
			rowPanelLayout.SetLayoutAnimated(0, 0, 0, xc.getWidthPercent(ba, 100.0), Common.DipToCurrent(200));

			B4XViewWrapper p = B4XViewWrapper.XUI.CreatePanel(ba, "");
			rowPanelLayout.AddView((View) p.getObject(), Common.DipToCurrent(10), 0, xc.getWidthPercent(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
			p.LoadLayout("xTextFieldPass", ba);

			as_textfieldadvanced inxTextFieldwifiPass = _xtextfieldpass;
			Map inputsMap = Common.createMap(new Object[]{"object", inxTextFieldwifiPass, "panel", p.getObject()});
			inputsMap.Put("title", xc.getLabel(ba, "NETWORK.WIFIPASS"));
			inputsMap.Put("info2", "");
			inputsMap.Put("text", "");
			inputsMap.Put("hint", "");
			inputsMap.Put("ShowClearButton", true);
			inputsMap.Put("ShowRevealButton", true);
			inputsMap.Put("type", "PASS");

			as_textfieldadvanced mTf = xc.createTextField(ba, inputsMap);
			p.setHeight(mTf.panel.getHeight());
			rowPanelLayout.setHeight(mTf.panel.getHeight() + Common.DipToCurrent(10));
			mTf.clear();
			mTf.key = "netPass";
			dataMap.Put("netPass", mTf);

			_listdata._add(rowPanelLayout, "");
			// The menu item is made visible only on the secure path. This method never hides it.
			_actionbar.getMenuItem(1).SetVisibleAnimated(300, true);
		}
		// The same checkbox object is reused on every click, so it is re-initialized and its
		// selection reset to false after build.
		selectAllBox._initialize(ba, this, "wifiAdvance");
		selectAllBox.setTitle(xc.getLabel(ba, "NETWORK.ADVANCE"));
		selectAllBox.setSelectable(false);
		selectAllBox.build();
		_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), selectAllBox.getView().getObject()), "");
		selectAllBox.isSelected = false;
		selectAllBox.setEnabled(true);
		B4XViewWrapper rowPanelLayout = B4XViewWrapper.XUI.CreatePanel(ba, "");
		rowPanelLayout.SetLayoutAnimated(0, 0, 0, xc.getWidthPercent(ba, 100.0), Common.DipToCurrent(200));

		B4XViewWrapper p = B4XViewWrapper.XUI.CreatePanel(ba, "");
		rowPanelLayout.AddView((View) p.getObject(), Common.DipToCurrent(10), 0, xc.getWidthPercent(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
		p.LoadLayout("xTextFieldSingle", ba);

		as_textfieldadvanced inxTextFieldwifiIP = _xtextfieldsingle;
		Map inputsMap = Common.createMap(new Object[]{"object", inxTextFieldwifiIP, "panel", p.getObject()});
		inputsMap.Put("title", xc.getLabel(ba, "NETWORK.IPADDRESS"));
		inputsMap.Put("info2", "");
		inputsMap.Put("text", "");
		inputsMap.Put("hint", "Ex: 192.168.1.10");
		inputsMap.Put("ShowClearButton", true);

		as_textfieldadvanced mTf = xc.createTextField(ba, inputsMap);
		p.setHeight(mTf.panel.getHeight());
		rowPanelLayout.setHeight(mTf.panel.getHeight() + Common.DipToCurrent(10));
		mTf.clear();
		mTf.key = "netIP";
		dataMap.Put("netIp", mTf);

		EditTextWrapper eTxT = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) mTf.getEditText().getObject());
		// Android input type 3 is TYPE_CLASS_PHONE. It gives a numeric keypad that can also enter
		// dots for addresses.
		eTxT.setInputType(3);

		B4XViewWrapper panelTf = B4XViewWrapper.XUI.CreatePanel(ba, "");
		// Each field panel is placed at the row's current height. The row height must therefore be
		// grown, as at 129, before the next panel is added, or the panels overlap.
		rowPanelLayout.AddView((View) panelTf.getObject(), Common.DipToCurrent(10), rowPanelLayout.getHeight(), xc.getWidthPercent(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
		panelTf.LoadLayout("xTextFieldSingle", ba);

		inputsMap = Common.createMap(new Object[]{"object", _xtextfieldsingle, "panel", panelTf.getObject()});
		inputsMap.Put("title", xc.getLabel(ba, "NETWORK.IPMASK"));
		inputsMap.Put("info2", "");
		inputsMap.Put("text", "");
		inputsMap.Put("hint", "Ex: 255.255.255.0");
		inputsMap.Put("ShowClearButton", true);

		as_textfieldadvanced mTf1 = xc.createTextField(ba, inputsMap);
		panelTf.setHeight(mTf1.panel.getHeight());
		rowPanelLayout.setHeight(rowPanelLayout.getHeight() + mTf1.panel.getHeight() + Common.DipToCurrent(10));
		mTf1.clear();
		mTf1.key = "netMask";
		dataMap.Put("netMask", mTf1);

		eTxT = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) mTf1.getEditText().getObject());
		eTxT.setInputType(3);

		panelTf = B4XViewWrapper.XUI.CreatePanel(ba, "");
		rowPanelLayout.AddView((View) panelTf.getObject(), Common.DipToCurrent(10), rowPanelLayout.getHeight(), xc.getWidthPercent(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
		panelTf.LoadLayout("xTextFieldSingle", ba);

		inputsMap = Common.createMap(new Object[]{"object", _xtextfieldsingle, "panel", panelTf.getObject()});
		inputsMap.Put("title", xc.getLabel(ba, "NETWORK.IPGATEWAY"));
		inputsMap.Put("info2", "");
		inputsMap.Put("text", "");
		inputsMap.Put("hint", "Ex: 192.168.1.1");
		inputsMap.Put("ShowClearButton", true);

		as_textfieldadvanced mTf2 = xc.createTextField(ba, inputsMap);
		panelTf.setHeight(mTf2.panel.getHeight());
		rowPanelLayout.setHeight(rowPanelLayout.getHeight() + mTf2.panel.getHeight() + Common.DipToCurrent(10));
		mTf2.clear();
		mTf2.key = "netGateway";
		dataMap.Put("netGateway", mTf2);

		eTxT = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) mTf2.getEditText().getObject());
		eTxT.setInputType(3);

		panelTf = B4XViewWrapper.XUI.CreatePanel(ba, "");
		rowPanelLayout.AddView((View) panelTf.getObject(), Common.DipToCurrent(10), rowPanelLayout.getHeight(), xc.getWidthPercent(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
		panelTf.LoadLayout("xTextFieldSingle", ba);

		inputsMap = Common.createMap(new Object[]{"object", _xtextfieldsingle, "panel", panelTf.getObject()});
		inputsMap.Put("title", xc.getLabel(ba, "NETWORK.DNS"));
		inputsMap.Put("info2", "");
		inputsMap.Put("text", "");
		inputsMap.Put("hint", "Ex: 8.8.8.8");
		inputsMap.Put("ShowClearButton", true);

		as_textfieldadvanced mTf3 = xc.createTextField(ba, inputsMap);
		panelTf.setHeight(mTf3.panel.getHeight());
		rowPanelLayout.setHeight(rowPanelLayout.getHeight() + mTf3.panel.getHeight() + Common.DipToCurrent(10));
		mTf3.clear();
		mTf3.key = "netDns1";
		dataMap.Put("netDns1", mTf3);

		eTxT = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) mTf3.getEditText().getObject());
		eTxT.setInputType(3);

		// The accumulated row height is passed as the item's value.
		_listdata._add(rowPanelLayout, rowPanelLayout.getHeight());
		// Shrinks the advanced row just added, the last item, to a height of 1. The fields stay in
		// the list and in dataMap but take no visible space until the item is resized again.
		_listdata._resizeitem(_listdata._getsize() - 1, 1);

		clsbutton dataButton = new clsbutton();
		dataButton._initialize(ba, this, "btnConfig");
		dataButton.setText(xc.getLabel(ba, "DEVICEBLE.CONFIGSAVE").toUpperCase());
		dataButton.setWidth(xc.getWidthPercent(ba, 100.0) - Common.DipToCurrent(20));
		dataButton.setMarginTop(Common.DipToCurrent(10));
		dataButton.build();
		dataButton.setInfo(dataButton._btn_info);
		_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), dataButton.getView().getObject()), "");

		return "";
	}
}
