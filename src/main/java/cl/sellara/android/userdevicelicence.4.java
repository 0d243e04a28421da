package cl.sellara.android;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class userdevicelicence extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public B4XViewWrapper detailsPanel = null;
	public B4XViewWrapper usersLabel = null;
	public customlistview _listdata = null;
	public String currentPage = "";
	public Map deviceData = null;
	public List progressDialog = null;
	public Map labels = null;
	public String language = "";

	public String _showaddusers() throws Exception{
		// The list is tagged and cleared first, so this view never stacks on top of earlier list
		// content.
		_listdata._asview().setTag("ADDUSERS");
		 _listdata._clear();
		 _b4xpage_invisible();
		
		clsmenuitem _item = new clsmenuitem();
		_item._initialize(ba,userdevicelicence.this,"");
		_item._settitle(xc._translate(ba,"DEVICECONFIG.ADDUSERSMORE"));
		// "UUU" in the translated subtitle is replaced by the current licensed user count.
		_item._setsubtitle(xc._translate(ba,"DEVICECONFIG.ADDUSERSMORE2").replace("UUU", BA.ObjectToString(deviceData.Get("deviceUsersLicence"))));
		_item._setclickable(false);
		_item._seticon(xc._iconchar(ba,983056));
		_item._seticonalignment(_item._align_top);
		_item._seticonfont(xc._iconfont(ba,xc._defaultsize));
		_item._seticoncolor(col.getInfoColor(ba));
		_item._build();
		_item._setmargin(0);
		
	 	_listdata._add((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_item._getpanel().getObject()),"");
	
	
		// Integer casts truncate both counts. When the licensed users already reach the device
		// maximum, only a notice is shown and no counter or checkout controls are built.
		if ((int)(BA.ObjectToNumber(deviceData.Get("deviceUsersLicence")))>=(int)(BA.ObjectToNumber(deviceData.Get("deviceUsersMax") ))){
			clscardnotice _cardnotice = new clscardnotice();
			_cardnotice._initialize(ba,userdevicelicence.this,"","Este dispositivo no soporta más de "+BA.ObjectToString(deviceData.Get("deviceUsersMax"))+" usuarios");
			_cardnotice._seticon(xc._iconchar(ba,983078));
			_cardnotice._seticonfont(xc._iconfont(ba,xc._noticesize));
			_cardnotice._seticoncolor(col.getSelectedRowColor(ba));
			_cardnotice._build();
			_listdata._add((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_cardnotice._getpanel().getObject()),"");	
		}else{
			B4XViewWrapper _panel =B4XViewWrapper.XUI.CreatePanel(ba, "");
			_panel.SetLayoutAnimated(0,0,0,xc._percentwidth(ba, 100),Common.DipToCurrent(10));
	
			
			clsbuttoncustom _btnusers = new clsbuttoncustom();
			// Both buttons raise the same "btnUsers" event. Their _value (+1 or -1) tells them
			// apart.
			_btnusers._initialize(ba,userdevicelicence.this,"btnUsers");
			_btnusers._value= 1;
			_btnusers._settext("+");
			_btnusers._setstyle(_btnusers._btn_info);
			_btnusers._setfont(xc._boldfont(ba,xc._defaultsize));
			_btnusers._build();
		
			// Right-aligns "+" with a 10dip right margin. For example, at 360 px wide with a 10 px
			// margin and a 60 px button, left = 290.
			_panel.AddView((View)_btnusers._getpanel().getObject(),
					(int)(xc._percentwidth(ba, 100)-Common.DipToCurrent(10)-_btnusers._getwidth()),
					0,
					_btnusers._getwidth(),
					_btnusers._getheight());
		
			_panel.setHeight(_btnusers._getheight());
			
			

			 LabelWrapper _l= new LabelWrapper();		
			 _l.Initialize(ba, "");
			 usersLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_l.getObject());
			 
			 usersLabel.setFont(xc._textfont(ba,xc._defaultsize));
			 usersLabel.setTextColor(col.getContrastTextColor(ba));
			 usersLabel.setText(BA.ObjectToCharSequence("1"));
			 usersLabel.SetTextAlignment("CENTER", "CENTER");
			 usersLabel.SetLayoutAnimated(0,0,0,_btnusers._getwidth(),_btnusers._getheight());
			
			 // the counter label sits to the left of the "+" button
			 _panel.AddView((View)usersLabel.getObject(), 
					 (int)(_btnusers._getleft()-_btnusers._getwidth()*1.5-Common.DipToCurrent(10)),
					 0,
					 (int)(_btnusers._getwidth()*1.5),_btnusers._getheight());
			
		
			// Other code can reach the counter label through labels under "lblUsers".
			labels.Put("lblUsers",usersLabel.getObject());
		 
			
			 _btnusers = new clsbuttoncustom();
			_btnusers._initialize(ba,userdevicelicence.this,"btnUsers");
			_btnusers._value= -1;
			_btnusers._settext("-");
			_btnusers._setstyle(_btnusers._btn_info);
			_btnusers._setfont(xc._boldfont(ba,xc._defaultsize));
			_btnusers._build();
			
			// The "-" button is placed relative to usersLabel's left edge, so the label must be
			// added to the panel before this button.
			_panel.AddView((View)_btnusers._getpanel().getObject(),
					(int)(usersLabel.getLeft()-_btnusers._getwidth()-Common.DipToCurrent(10)),0,_btnusers._getwidth(),_btnusers._getheight());
		
			_panel.setHeight(_btnusers._getheight());
			_listdata._add(_panel, "");
			
			
			_listdata._add((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),xc._spacer(ba,Common.DipToCurrent(30)).getObject()),"");
			clsbutton _btn = new clsbutton();			
			_btn._initialize(ba,userdevicelicence.this,"btnCalculateUsers");
			_btn._settext(xc._translate(ba,"DEVICECONFIG.TOTAL"));		
			// Full width minus 10dip on each side. Together with left = 10dip, this keeps the
			// button centered.
			_btn._setwidth(xc._percentwidth(ba, 100)-Common.DipToCurrent(10+10));
			_btn._setleft(Common.DipToCurrent(10));
			_btn._setstyle(_btn._btn_info);
			_btn._build();
			_listdata._add((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_btn._getpanel().getObject()),"");	
		
			_listdata._add((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),xc._spacer(ba,Common.DipToCurrent(1)).getObject()),1);
			
		 	_btn = new clsbutton();			
			_btn._initialize(ba,userdevicelicence.this,"btnCheckOutUsers");
			_btn._settext("Checkout");		
			_btn._setwidth(xc._percentwidth(ba, 100)-Common.DipToCurrent(10+10));
			_btn._setleft(Common.DipToCurrent(10));
			_btn._setstyle(_btn._btn_info);
			_btn._build();
			_listdata._add((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_btn._getpanel().getObject()),_btn._getheight());	
		
			
	
			_listdata._resizeitem(_listdata._getsize()-1, 1);
		}
		
		detailsPanel.SetVisibleAnimated(300, true);
		
		// The 70dip bottom spacer is added in both branches.
		_listdata._add((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),xc._spacer(ba,Common.DipToCurrent(70)).getObject()),Common.DipToCurrent(70));
		
		return "";
	}

	public Object _initialize(BA ba) throws Exception {
		innerInitialize(ba);
			// labels must be initialized before _showaddusers puts the counter into it.
			progressDialog.Initialize();
			labels.Initialize();
			currentPage = main._layoutsuffix;
			language = main._language;
			// pages switch without a transition animation
			b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
			return this;
	}
}
