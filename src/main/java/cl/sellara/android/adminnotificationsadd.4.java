package cl.sellara.android;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class adminnotificationsadd extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    public B4XViewWrapper headerPanel = null;
    public B4XViewWrapper editPanel = null;
    public customlistview _listdata = null;
    public Map extras = null;
    public Map txtFields = null;
    public as_textfieldadvanced _xtextfieldsingle = null;
    public asdraggablebottomcard bottomCard = null;
    public Map optionsMap = null;
    public clskeypad keypad = null;
    public ImageViewWrapper thumbImage = null;
    public clsdrawpanel drawPanelA = null;
    public clsdrawpanel drawPanelB = null;
    public List transportButtons = null;
    public List paxButtons = null;
    
public String buildForm() throws Exception{
		bottomCard._initialize(ba,this,"subMenu");

		headerPanel.setTag("DATA");

		// keep only the first three rows of the list
		for(int i = _listdata._getsize() - 1; i >= 3 ;i = i + -1) {
			_listdata._removeat(i);
		}
		if (keypad.IsInitialized()) {
			keypad.getBaseHeight();
		}

		this.resetViews();
		txtFields.Clear();
		// Cleared and re-initialized so fields from a previous build are not found by their "txt"
		// keys.
		txtFields.Initialize();

try {
		String segTraducido;
		String reqTraducido;
		int reqAuth;

		// Without "property" the method returns before adding any rows, leaving only the kept
		// header rows.
		if (!main.adminData.ContainsKey("property")) {
			return "";
		}
		Map property = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) main.adminData.Get("property"));

		// The result is 0, 1 or 2 for the three known types. Any other value falls to default,
		// which leaves segTraducido empty and skips the type row below.
		switch (BA.switchObjectToInt(extras.Get("notificationType"),"delivery","mailing","visit")) {
		case 0: {
			segTraducido = xc.getLabel(ba,"TAG.DELIVERY");
			// Only exactly 1 counts as requiring authorization. Every other value gives the plain
			// notification text.
			if ((int) BA.ObjectToNumber(property.Get("deliveryReqAuth")) == 1) {
				reqAuth = 1;
				reqTraducido = xc.getLabel(ba,"NOTIFICATIONS.REQAUTH");
			}
			else {
				reqAuth = 0;
				reqTraducido = xc.getLabel(ba,"NOTIFICATIONS.JUSTNOT");
			}
			break;
		}
		case 1: {
			segTraducido = xc.getLabel(ba,"TAG.MAIL");
			if ((int) BA.ObjectToNumber(property.Get("mailingReqAuth")) == 1) {
				reqAuth = 1;
				reqTraducido = xc.getLabel(ba,"NOTIFICATIONS.REQAUTH");
			}
			else {
				reqAuth = 0;
				reqTraducido = xc.getLabel(ba,"NOTIFICATIONS.JUSTNOT");
			}
			break;
		}
		case 2: {
			segTraducido = xc.getLabel(ba,"TAG.VISIT");
			if ((int) BA.ObjectToNumber(property.Get("visitorsReqAuth")) == 1) {
				reqAuth = 1;
				reqTraducido = xc.getLabel(ba,"NOTIFICATIONS.REQAUTH");
			}
			else {
				reqAuth = 0;
				reqTraducido = xc.getLabel(ba,"NOTIFICATIONS.JUSTNOT");
			}
			break;
		}
		default: {
			segTraducido = "";
			reqTraducido = "";
			reqAuth = 0;
			break;
		}
		}

		// An empty type text means no type row and no auth icon.
		if (!segTraducido.equals("")) {
			clsmenuitem mnu = new clsmenuitem();
			mnu._initialize(ba,this,"");
			mnu.setShowArrow(false);
			mnu.setTitle(xc.getLabel(ba,"NOTIFICATIONS.TYPE") + " " + segTraducido);
			mnu.setValue(reqTraducido);
			mnu.build();
			_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mnu.getPanel().getObject()),"");

			clsdrawpanel drawPanel = new clsdrawpanel();
			drawPanel._initialize(ba,this,"");
			if (reqAuth != 0) {
				drawPanel.setStyle(xc.getStringRes(ba,983870),xc.getIcon(ba,xc.textSize),col.getAccentColor(ba));
			}
			else {
				drawPanel.setStyle(xc.getStringRes(ba,983198),xc.getIcon(ba,xc.textSize),col.getAccentColor(ba));
			}

			// The icon is right-aligned inside the header with a 5dip margin. It is added only
			// when the header exists.
			if (mnu.getHeader().IsInitialized()) {
				mnu.getPanel().AddView((View) (drawPanel.getPanel().getObject()),mnu.getHeader().getContentWidth() - drawPanel.getWidth() - Common.DipToCurrent(5),mnu.getHeader().getContentTop(),drawPanel.getWidth(),drawPanel.getHeight());
			}
		}
		// "visit" is the one type whose keys use a different prefix. For example, "visit" reads
		// "visitorsInfo" and "delivery" reads "deliveryInfo".
		String info = BA.ObjectToString(property.Get(BA.ObjectToString(extras.Get("notificationType").equals("visit")?"visitors":extras.Get("notificationType")) + "Info"));
		String infoReq = BA.ObjectToString(property.Get(BA.ObjectToString(extras.Get("notificationType").equals("visit")?"visitors":extras.Get("notificationType")) + "InfoReq"));
		List lista = new List();
		lista.Initialize();

		// Matching is by substring on the info string, so row order comes from the order of these
		// checks, not from the order in info. Requirement is checked the same way against infoReq.
		if (info.contains("RUT")) {
			lista.Add(Common.createMap(new Object[]{"hint","RUT","tag","RUT","req",(infoReq.contains("RUT")?1:0),"scanQR",1,"scanPPU",0,"scanIMG",0,"mnuAutocomplete",0,"keyboardType","MASK","value", optionsMap.Get("valRUT")}).getObject());
		}
		if (info.contains("NOMBRE")) {
			lista.Add(Common.createMap(new Object[]{"hint",xc.getLabel(ba,"TAG.NAME"),"tag","NOMBRE","req",(infoReq.contains("NOMBRE")?1:0),"scanQR",0,"scanPPU",0,"scanIMG",0,"mnuAutocomplete",0,"keyboardType","NORMAL","value",optionsMap.Get("valName")}).getObject());
		}
		if (info.contains("TRANSPORT")) {
			lista.Add(Common.createMap(new Object[]{"hint",xc.getLabel(ba,"TAG.TRANSPORT"),"tag","TRANSPORT","req",(infoReq.contains("TRANSPORT")?1:0),"scanQR",0,"scanPPU",0,"scanIMG",0,"mnuAutocomplete",0,"keyboardType","NORMAL","value",optionsMap.Get("valTransport")}).getObject());
		}
		if (info.contains("PAX")) {
			lista.Add(Common.createMap(new Object[]{"hint",xc.getLabel(ba,"TAG.PAX"),"tag","PAX","req",(infoReq.contains("PAX")?1:0),"scanQR",0,"scanPPU",0,"scanIMG",0,"mnuAutocomplete",0,"keyboardType","NORMAL","value",optionsMap.Get("valPAX")}).getObject());
		}
		if (info.contains("EMPRESA")) {
			lista.Add(Common.createMap(new Object[]{"hint",xc.getLabel(ba,"TAG.BUSINESS"),"tag","EMPRESA","req",(infoReq.contains("EMPRESA")?1:0),"scanQR",0,"scanPPU",0,"scanIMG",0,"mnuAutocomplete",1,"keyboardType","NORMAL","value",optionsMap.Get("valEnterprise")}).getObject());
		}
		if (info.contains("PPU")) {
			lista.Add(Common.createMap(new Object[]{"hint",xc.getLabel(ba,"TAG.LPLATE"),"tag","PPU","req",(infoReq.contains("PPU")?1:0),"scanQR",0,"scanPPU",1,"scanIMG",0,"mnuAutocomplete",0,"keyboardType","MASK","value", optionsMap.Get("valPPU")}).getObject());
		}
		if (info.contains("IMG")) {
			lista.Add(Common.createMap(new Object[]{"hint",xc.getLabel(ba,"TAG.IMG-ATTACH"),"tag","IMG","req",(infoReq.contains("IMG")?1:0),"scanQR",0,"scanPPU",0,"scanIMG",1,"mnuAutocomplete",0,"keyboardType","NORMAL","value",""}).getObject());
		}
		// The observations row is always added and is never required.
		lista.Add(Common.createMap(new Object[]{"hint",xc.getLabel(ba,"TAG.OBSERVATIONS"),"tag","OBS","req",0,"scanQR",0,"scanPPU",0,"scanIMG",0,"mnuAutocomplete",0,"keyboardType","NORMAL","value", optionsMap.Get("valObs")}).getObject());
		
		for(int i = 0; i<= lista.getSize() - 1; i++) {
			Map s = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) lista.Get(i));
			
			if (s.Get("tag").equals("TRANSPORT")) {
				B4XViewWrapper flag = B4XViewWrapper.XUI.CreatePanel(ba,"");
				flag.SetLayoutAnimated(0,0,0,xc.percentWidth(ba,100.0),Common.DipToCurrent(60));

				xuilabel lblTransport = new xuilabel();
				lblTransport._initialize(ba,this,"",Common.createMap(new Object[]{"Text","::: " + BA.ObjectToString(s.Get("hint")),"Font",xc.createFont(ba,xc.textSize),"TextColor",col.getMutedTextColor(ba),"Extend","BOTH"}));
				flag.AddView((View) (lblTransport.getView().getObject()),Common.DipToCurrent(25),0,lblTransport.getWidth(),lblTransport.getHeight());

				List listaKeys = new List();
				List lista2 = new List();
				listaKeys.Initialize();
				lista2.Initialize();
				lista2.AddAll(Common.ArrayToList(new String[]{"CAR","MOTO","TRUCK","BIKE","WALK"}));
				listaKeys.AddAll(Common.ArrayToList(new String[]{xc.getStringRes(ba,983307),xc.getStringRes(ba,987270),xc.getStringRes(ba,984381),xc.getStringRes(ba,987701),xc.getStringRes(ba,984451)}));

				// Re-initialized on each build so buttons from an earlier build do not accumulate.
				// The same list object is stored in the panel tag below.
				transportButtons.Initialize();

				// sizes the buttons
				xuilabel lblTransport2 = new xuilabel();
				// This label is never added to a view. Only its width is read, as the button
				// height, so buttons are as tall as three digits are wide.
				lblTransport2._initialize(ba,this,"",Common.createMap(new Object[]{"Text","888","Font",xc.numberFont(ba,xc.iconSize),"Extend","NONE"}));

				int pos = Common.DipToCurrent(10);
				// Five equal columns after a 10dip left margin. For a 360px width at 10px per
				// 10dip: (360 - 10) / 5 = 70, so buttons sit at x = 10, 80, 150, 220, 290.
				int posColumn = (int) ((double) (xc.percentWidth(ba,100.0) - pos) / lista2.getSize());

				// Loops over listaKeys but also indexes lista2, so both lists must keep the same
				// length and order.
				for(int l = 0; l<= listaKeys.getSize() - 1; l++) {
					LabelWrapper btn = new LabelWrapper();
					btn.Initialize(ba,"TRANSPORT");
					((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), btn.getObject())).setFont(xc.getIcon(ba,xc.iconSize));
					((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), btn.getObject())).setText(BA.ObjectToCharSequence(listaKeys.Get(l)));
					// The tag carries the code such as "CAR", while the visible text is the icon.
					btn.setTag(lista2.Get(l));
					((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), btn.getObject())).SetTextAlignment("CENTER","CENTER");
					boolean selected = BA.ObjectToString(s.Get("value")).equals(BA.ObjectToString(lista2.Get(l)));
					((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), btn.getObject())).setTextColor(selected ? Colors.White : col.getMutedTextColor(ba));
					((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), btn.getObject())).SetColorAndBorder((int) BA.ObjectToNumber(selected ? col.getSelectedColor(ba) : col.getDarkSurfaceColor(ba)),0,0,Common.DipToCurrent(10));
					// Each button is posColumn minus 10dip wide, leaving a 10dip gap (60px in the
					// example above). Its height is the measuring label's width, not its height.
					flag.AddView(btn.getObject(),pos,lblTransport.getBottom(),posColumn - Common.DipToCurrent(10),lblTransport2.getWidth());
					pos = pos + posColumn;
					// All buttons share the same top and height, so the last iteration leaves the
					// same height as the first.
					flag.setHeight(btn.getHeight() + btn.getTop());
					transportButtons.Add(Common.createMap(new Object[]{"btn",btn.getObject(),"value",lista2.Get(l),"selected",0}).getObject());
				}

				int req = (int) BA.ObjectToNumber(s.Get("req"));
				reqTraducido = (req == 1 ? "*" + xc.getLabel(ba,"AUX.REQUIERED") : xc.getLabel(ba,"AUX.OPTIONAL"));

				xuilabel lblTransport3 = new xuilabel();
				lblTransport3._initialize(ba,this,"",Common.createMap(new Object[]{"Text",reqTraducido,"Font",xc.hintFont(ba,xc.textSize),"TextColor",col.getAccentColor(ba),"Extend","BOTH"}));
				flag.AddView((View) (lblTransport3.getView().getObject()),Common.DipToCurrent(15),flag.getHeight(),lblTransport3.getWidth(),lblTransport3.getHeight());
				flag.setHeight(lblTransport3.getBottom() + Common.DipToCurrent(10));

				if (optionsMap.Get("valTransport") == null) {
					// The default is an empty string, so the tag's value is never null and matches
					// no transport code.
					optionsMap.Put("valTransport","");
				}
				// Tag map keys read later: type, btns, req, value.
				flag.setTag(Common.createMap(new Object[]{"type","TRANSPORT","btns",transportButtons.getObject(),"req",(int) BA.ObjectToNumber(s.Get("req")),"value",optionsMap.Get("valTransport")}).getObject());

				// Keys are "txt" plus the tag, e.g. "txtTRANSPORT". TRANSPORT and PAX store a
				// panel object here, while every other row stores the text field itself, so
				// readers of txtFields must handle both kinds.
				txtFields.Put("txt" + BA.ObjectToString(s.Get("tag")),flag.getObject());

				_listdata._add(flag,"");
			}
			else if (s.Get("tag").equals("PAX")) {
				B4XViewWrapper listFlag = B4XViewWrapper.XUI.CreatePanel(ba,"");
				listFlag.SetLayoutAnimated(0,0,0,xc.percentWidth(ba,100.0),Common.DipToCurrent(60));

				xuilabel lblTransport = new xuilabel();
				lblTransport._initialize(ba,this,"",Common.createMap(new Object[]{"Text","::: " + BA.ObjectToString(s.Get("hint")),"Font",xc.createFont(ba,xc.textSize),"TextColor",col.getMutedTextColor(ba),"Extend","BOTH"}));
				listFlag.AddView((View) (lblTransport.getView().getObject()),Common.DipToCurrent(25),0,lblTransport.getWidth(),lblTransport.getHeight());

				paxButtons.Initialize();

				// sizes the buttons
				xuilabel lblTransport2 = new xuilabel();
				lblTransport2._initialize(ba,this,"",Common.createMap(new Object[]{"Text","888","Font",xc.numberFont(ba,xc.iconSize),"Extend","NONE"}));

				int pos = Common.DipToCurrent(10);
				// Six columns, one per passenger count 0 to 5, using the same margin arithmetic as
				// the transport row.
				int posColumn = (int) ((double) (xc.percentWidth(ba,100.0) - pos) / 6.0);

				for(int l = 0; l<= 5; l++) {
					LabelWrapper btn = new LabelWrapper();
					btn.Initialize(ba,"PAX");
					((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), btn.getObject())).setFont(xc.numberFont(ba,xc.iconSize));
					((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), btn.getObject())).setText(BA.ObjectToCharSequence(l));
					btn.setTag(l);
					((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), btn.getObject())).SetTextAlignment("CENTER","CENTER");
					boolean selected = BA.ObjectToString(s.Get("value")).equals(BA.NumberToString(l));
					((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), btn.getObject())).setTextColor(selected ? Colors.White : col.getMutedTextColor(ba));
					((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), btn.getObject())).SetColorAndBorder((int) BA.ObjectToNumber(selected ? col.getSelectedColor(ba) : col.getDarkSurfaceColor(ba)),0,0,Common.DipToCurrent(10));
					listFlag.AddView(btn.getObject(),pos,lblTransport.getBottom(),posColumn - Common.DipToCurrent(10),lblTransport2.getWidth());
					pos = pos + posColumn;
					listFlag.setHeight(btn.getHeight() + btn.getTop());
					paxButtons.Add(Common.createMap(new Object[]{"btn",btn.getObject(),"value",l,"selected",0}).getObject());
				}

				int req = (int) BA.ObjectToNumber(s.Get("req"));
				reqTraducido = (req == 1 ? "*" + xc.getLabel(ba,"AUX.REQUIERED") : xc.getLabel(ba,"AUX.OPTIONAL"));

				xuilabel lblTransport3 = new xuilabel();
				lblTransport3._initialize(ba,this,"",Common.createMap(new Object[]{"Text",reqTraducido,"Font",xc.hintFont(ba,xc.textSize),"TextColor",col.getAccentColor(ba),"Extend","BOTH"}));
				listFlag.AddView((View) (lblTransport3.getView().getObject()),Common.DipToCurrent(10),listFlag.getHeight(),lblTransport3.getWidth(),lblTransport3.getHeight());
				listFlag.setHeight(lblTransport3.getBottom() + Common.DipToCurrent(10));

				if (optionsMap.Get("valPAX") == null) {
					// The default of -1 matches none of the buttons 0 to 5, so nothing starts
					// selected.
					optionsMap.Put("valPAX",-1);
				}
				listFlag.setTag(Common.createMap(new Object[]{"type","PAX","btns",paxButtons.getObject(),"req",(int) BA.ObjectToNumber(s.Get("req")),"value",optionsMap.Get("valPAX")}).getObject());

				txtFields.Put("txt" + BA.ObjectToString(s.Get("tag")),listFlag.getObject());

				_listdata._add(listFlag,"");
			}
			else {
				B4XViewWrapper flag = B4XViewWrapper.XUI.CreatePanel(ba,"");
				flag.SetLayoutAnimated(0,0,0,xc.percentWidth(ba,100.0),Common.DipToCurrent(200));

				B4XViewWrapper p = B4XViewWrapper.XUI.CreatePanel(ba,"");
				flag.AddView((View) (p.getObject()),Common.DipToCurrent(15),0,xc.percentWidth(ba,100.0) - Common.DipToCurrent(20),Common.DipToCurrent(200));
				p.LoadLayout("xTextFieldSingle",ba);

				// Read only after LoadLayout above, so that _xtextfieldsingle, and every later use
				// of it in this pass (button height, parent, field left), belongs to the row just
				// loaded.
				as_textfieldadvanced txt = _xtextfieldsingle;

				String fieldInfo = ((int) BA.ObjectToNumber(s.Get("req")) == 1 ? "*" + xc.getLabel(ba,"AUX.REQUIERED") : xc.getLabel(ba,"AUX.OPTIONAL"));

				as_textfieldadvanced field = xc.createTextField(ba,Common.createMap(new Object[]{"object",txt,"panel",p.getObject(),"title",s.Get("hint"),"info",fieldInfo,"text",s.Get("value"),"hint","","ShowClearButton",true}));
				p.setHeight(field.rootPanel.getHeight());
				flag.setHeight(field.rootPanel.getHeight() + Common.DipToCurrent(10));

				field.rowData = s.getObject();

				// Only fields with non-blank prefilled text start focused.
				if (!field.getText().trim().equals("")) {
					field.setFocused(true);
				}

				EditTextWrapper txtEdit = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) (field.getTextField().getObject()));
				// Every text field gets word-capitalized text input here, whatever keyboardType
				// its row holds.
				txtEdit.setInputType(Bit.Or(InputType.TYPE_CLASS_TEXT,InputType.TYPE_TEXT_FLAG_CAP_WORDS));

				field.applyInputFilter();

				txtFields.Put("txt" + BA.ObjectToString(s.Get("tag")),field);

				// Botón QR
				if (1.0 == BA.ObjectToNumber(s.Get("scanQR"))) {
					PanelWrapper PX = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba,"btnQR").getObject());
					clsdrawpanel drawPanel = new clsdrawpanel();
					drawPanel._initialize(ba,this,"");
					drawPanel.setStyle(xc.getStringRes(ba,984115),xc.getIcon(ba,xc.iconSize * 1.0F),col.getAccentColor(ba));

					editPanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), PX.getObject());
					editPanel.SetLayoutAnimated(0,0,0,drawPanel.getWidth(),_xtextfieldsingle.getBase().getHeight());

					// The icon is square (width used for both sides) and vertically centered in
					// the field-height panel.
					editPanel.AddView((View) (drawPanel.getPanel().getObject()),0,(int) ((editPanel.getHeight() - drawPanel.getWidth()) / 2.0), drawPanel.getWidth(), drawPanel.getWidth());

					B4XViewWrapper xview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _xtextfieldsingle.getBase().getParent());
					// The button sits left of the field. For example, a field left of 200 and an
					// icon width of 40 give x = 200 - 44 = 156.
					xview.AddView(PX.getObject(),(int) (_xtextfieldsingle.getFieldView().getLeft() - drawPanel.getWidth() * 1.1), 0, editPanel.getWidth(), editPanel.getHeight());
				}

				if (1.0 == BA.ObjectToNumber(s.Get("mnuAutocomplete"))) {
					PanelWrapper PX = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba,"btnAUTO").getObject());

					List services = new List();
					services.Initialize();
					if (main.adminData.ContainsKey("services")) {
						Map servicesMap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) main.adminData.Get("services"));
						// Only delivery and mailing can supply services, and mailing reads the
						// "mail" key. Visits never get this button.
						if (extras.Get("notificationType").equals("delivery") && servicesMap.ContainsKey("delivery")) {
							services = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) servicesMap.Get("delivery"));
						}
						if (extras.Get("notificationType").equals("mailing") && servicesMap.ContainsKey("mail")) {
							services = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) servicesMap.Get("mail"));
						}
						
						// With an empty list the button panel is created but never added to a
						// view.
						if (services.getSize() > 0) {
							clsdrawpanel drawPanel = new clsdrawpanel();
							drawPanel._initialize(ba,this,"");
							drawPanel.setStyle(xc.getStringRes(ba,983673),xc.getIcon(ba,(float) (xc.iconSize * 1.2)),col.getAccentColor(ba));

							editPanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), PX.getObject());
							editPanel.SetLayoutAnimated(0,0,0,drawPanel.getWidth(),_xtextfieldsingle.getBase().getHeight());

							editPanel.AddView((View) (drawPanel.getPanel().getObject()),0,(int) ((editPanel.getHeight() - drawPanel.getWidth()) / 2.0), drawPanel.getWidth(), drawPanel.getWidth());

							B4XViewWrapper xview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _xtextfieldsingle.getBase().getParent());
							xview.AddView(PX.getObject(),(int) (_xtextfieldsingle.getFieldView().getLeft() - drawPanel.getWidth() * 1.1), 0, editPanel.getWidth(), editPanel.getHeight());

							// the list of services goes with the button
							PX.setTag(services.getObject());
						}
					}
				}

				if (1.0 == BA.ObjectToNumber(s.Get("scanIMG"))) {
					// This replaces flag with a new panel. The text field built above for this row
					// is then not added to the list, although it stays in txtFields as "txtIMG".
					flag = B4XViewWrapper.XUI.CreatePanel(ba,"");

					clsmenuitem drawIcon = new clsmenuitem();
					drawIcon._initialize(ba,this,"addPhoto");
					drawIcon.setTitle(xc.getLabel(ba,"TAG.IMG-ATTACH"));
					drawIcon.setIconText(xc.getStringRes(ba,983296));
					drawIcon.setIconFont(xc.getIcon(ba,xc.iconSize));
					drawIcon.setIconColor(col.getInfoColor(ba));
					drawIcon.offset = 0;
					drawIcon.setShowArrow(false);
					drawIcon.build();

					thumbImage.Initialize(ba,"thumb");
					// A square thumbnail as tall as the row, 10dip from its right edge.
					drawIcon.getPanel().AddView(thumbImage.getObject(), drawIcon.getPanel().getWidth() - drawIcon.getHeight() - Common.DipToCurrent(10), 0, drawIcon.getHeight(), drawIcon.getHeight());
					thumbImage.setVisible(false);

					// icon centered over the thumbnail
					drawPanelB._initialize(ba,this,"");
					drawPanelB.setStyle(xc.getStringRes(ba,983116),xc.getIcon(ba,(float) (xc.iconSize * 1.5)),Colors.Black);
					drawIcon.getPanel().AddView((View) (drawPanelB.getPanel().getObject()), (int) (thumbImage.getLeft() + (thumbImage.getWidth() - drawPanelB.getHeight()) / 2.0), (int) (thumbImage.getTop() + (thumbImage.getHeight() - drawPanelB.getHeight()) / 2.0), drawPanelB.getWidth(), drawPanelB.getHeight());
					drawPanelB.getPanel().setVisible(false);

					// delete button left of the thumbnail
					drawPanelA._initialize(ba,this,"imgDelete");
					drawPanelA.setStyle(xc.getStringRes(ba,983476),xc.getIcon(ba,(float) (xc.iconSize * 1.5)),Colors.Red);
					// Placed one and a half icon widths left of the thumbnail and centered
					// vertically in the row.
					drawIcon.getPanel().AddView((View) (drawPanelA.getPanel().getObject()), (int) (thumbImage.getLeft() - drawPanelA.getWidth() * 1.5), (int) ((drawIcon.getHeight() - drawPanelA.getHeight()) / 2.0), drawPanelA.getWidth(), drawPanelA.getHeight());
					drawPanelA.getPanel().setVisible(false);

					// The height is set from the menu item before it is added, so the row is as
					// tall as the item.
					flag.setHeight(drawIcon.getPanel().getHeight());
					flag.AddView((View) drawIcon.getPanel().getObject(),0,0,drawIcon.getPanel().getWidth(),drawIcon.getPanel().getHeight());
					resetViewsExtra();
				}

				if (1.0 == BA.ObjectToNumber(s.Get("scanPPU"))) {
					PanelWrapper PX = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba,"btnPPU").getObject());
					clsdrawpanel drawPanel = new clsdrawpanel();
					drawPanel._initialize(ba,this,"");
					drawPanel.setStyle(xc.getStringRes(ba,984612),xc.getIcon(ba,xc.iconSize * 1.0F),col.getAccentColor(ba));

					editPanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), PX.getObject());
					editPanel.SetLayoutAnimated(0,0,0,drawPanel.getWidth(),_xtextfieldsingle.getBase().getHeight());

					editPanel.AddView((View) (drawPanel.getPanel().getObject()),0,(int) ((editPanel.getHeight() - drawPanel.getWidth()) / 2.0), drawPanel.getWidth(), drawPanel.getWidth());

					B4XViewWrapper xview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _xtextfieldsingle.getBase().getParent());
					xview.AddView(PX.getObject(),(int) (_xtextfieldsingle.getFieldView().getLeft() - drawPanel.getWidth() * 1.1), 0, editPanel.getWidth(), editPanel.getHeight());
					
					LabelWrapper label = new LabelWrapper();
					label.Initialize(ba,"");
					// Placed 5dip below the field's root panel. The 1dip height is replaced below
					// by the measured height of one text line.
					flag.AddView(label.getObject(), field.rootPanel.getLeft() + Common.DipToCurrent(15), field.rootPanel.getHeight() + Common.DipToCurrent(5), field.rootPanel.getWidth(), Common.DipToCurrent(1));

					// From here editPanel points at this label rather than the PPU button panel.
					editPanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), label.getObject());
					editPanel.setText(BA.ObjectToCharSequence(""));
					editPanel.setFont(xc.labelFont(ba,xc.textSize));
					editPanel.setTextColor(col.getInfoColor(ba));
					label.setHeight(new StringUtils().MeasureMultilineTextHeight(label.getObject(), BA.ObjectToCharSequence("T")));

					// Other handlers reach this label through the "lblVehiculo" key in extras.
					extras.Put("lblVehiculo",label.getObject());
				}

				if (s.Get("tag").equals("RUT")) {
					// transparent label over the field, left of the button
					LabelWrapper dummyLabel = new LabelWrapper();
					dummyLabel.Initialize(ba,"pRUT");
					// The label spans from the field's left edge to editPanel's left edge. For the
					// RUT row, editPanel is always the QR button panel set earlier in this pass,
					// because that row has scanQR 1 and scanPPU 0. Reordering the button blocks or
					// changing those flags changes this width.
					flag.AddView(dummyLabel.getObject(), field.rootPanel.getLeft(), field.getLayout().View.xlbl_Title.getHeight(), editPanel.getLeft(), field.getTextField().getHeight());
					dummyLabel.setColor(Colors.Transparent);
				}
				_listdata._add(flag,"");
			}
		}

		// empty space at the end of the list
		PanelWrapper spacer = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba,"").getObject());
		spacer.setColor(Colors.Transparent);
		// Adds 25dip of blank space after the last row.
		spacer.setHeight(spacer.getHeight() + Common.DipToCurrent(25));
		_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), spacer.getObject()),"");
		return "";
	} catch (Exception pe) {
		ba.setLastException(pe);
		xc.showError(ba,BA.ObjectToString(Common.LastException(ba)));
	}
	return "";
}
}
