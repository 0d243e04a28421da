package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public customlistview _listdata = null;
    public Map data = null;
    public Map controls = null;
    public MapFragmentWrapper _gmapf = null;

    // Builds the update request string for the list currently shown (authorized users, access or property).
	public String buildUpdateRequest() throws Exception{
        StringBuilderWrapper sb = new StringBuilderWrapper();
		sb.Initialize();

        // The three tags are checked separately. A tag matching none of them returns an empty
        // string.
        if (_listdata._asview().getTag().equals("USER")){

            // FLAG is appended before the try, so even a failed build still starts with it.
            sb.Append("FLAG=UPDATE.AUTORIZADOS&idPropiedad=" + BA.ObjectToString(data.Get("idPropiedad")));

            try{

                List cboxes = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) controls.Get("idAutorizados"));

                // Each authorized user adds an idAutorizado followed by its isBlocked, so the
                // server pairs repeated keys by their order.
                for (int i =0; i <= cboxes.getSize() - 1; i ++){
                    clscheckbox chk = (clscheckbox)cboxes.Get(i);
                    Map autTmp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) chk.tag);

                    sb.Append("&idAutorizado=" + BA.ObjectToString(autTmp.Get("idAutorizado")));

                    // The flag is the inverse of the checkbox: a checked box sends isBlocked=0 and
                    // an unchecked one sends 1.
                    if (chk.isChecked()){
                        sb.Append("&isBlocked=" + BA.ObjectToString("0"));
                    }else{
                        sb.Append("&isBlocked=" + BA.ObjectToString("1"));
                    }
                }

                //notification control
                clscheckbox chkGrp = (clscheckbox) controls.Get("idControlNotify");
                // A checked box sends the idControl from main.userData; an unchecked one sends 0.
                sb.Append("&idControlNotify=" + BA.ObjectToString(chkGrp.isChecked() ? main._userdata.Get("idControl") : "0"));


                //final date
                if (controls.ContainsKey("calendar"))
                    sb.Append("&dateEndAutorizado=" + BA.ObjectToString(((clsmenuitem)controls.Get("calendar")).getValue()));

                //distance
                b4xseekbar sldf = (b4xseekbar) controls.Get("allowDistanceOpenAutorizado");
                if (((clscheckbox)controls.Get("chkDistance")).isChecked()){
                    sb.Append("&allowDistanceOpenAutorizado=" + BA.NumberToString(sldf.getValue()));
                }else{
                    // -1 is sent when distance opening is unchecked, and the slider value is
                    // ignored.
                    sb.Append("&allowDistanceOpenAutorizado=-1");
                }

                //policies
                if (((clscheckbox) controls.Get("idPolicy")).isChecked()){
                
                    Map weekDaysl3b = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) controls.Get("weekDaysLabels"));
                    BA.IterableList weekDayKeys = weekDaysl3b.Keys();
 
                    // Each selected day adds weekDay, startTime and endTime in that order, so the
                    // three keys repeat once per day. A start value of 8 is sent as
                    // startTime=8:00.
                    for (int i=0; i < weekDayKeys.getSize(); i++){

                        String weekDay = BA.ObjectToString(weekDayKeys.Get(i));
                        Map wkDayTmp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) weekDaysl3b.Get(weekDay));

                        if (BA.ObjectToBoolean(wkDayTmp.Get("selected")) == true){
                            sb.Append("&weekDay=" + weekDay);

                            //start-end hour
                            asrangeseekbar hrs = (asrangeseekbar) controls.Get("startTime" + weekDay);
                            sb.Append("&startTime=" + BA.NumberToString(hrs.getStartValue()) + ":00");
                            sb.Append("&endTime=" + BA.NumberToString(hrs.getEndValue()) + ":00");

                        }
                    }
                    
                }


            }catch (Exception e){
                ba.setLastException(e);
                xc.logError(ba, BA.ObjectToString(Common.LastException(ba)));
            }
        }

        if (_listdata._asview().getTag().equals("ACCESS")){
            
            try{
                //general
                sb.Append("FLAG=UPDATE.ACCESO&idPropiedad=" + BA.ObjectToString(data.Get("idPropiedad")));
                sb.Append("&idDevice=" + BA.ObjectToString(data.Get("idDevice")));
                sb.Append("&idAcceso=" + BA.ObjectToString(accessData.Get("idAcceso")));
                // Only free-text fields are trimmed and URL-encoded. Ids and numbers are appended
                // as they are.
                sb.Append("&acceso=" + xc.urlEncode(ba, ((as_textfieldadvanced)controls.Get("acceso")).getEditText().getText().trim()));
                sb.Append("&isActive=" + BA.ObjectToString(((clscheckbox) controls.Get("isActive")).isChecked() ? Integer.valueOf(1) : Integer.valueOf(0)));
                sb.Append("&allowDistanceOpen=" + BA.NumberToString(((b4xseekbar)controls.Get("allowDistanceOpen")).getValue()));
                
                sb.Append("&openCloseThread=" + BA.NumberToString(((b4xseekbar)controls.Get("openCloseThread")).getValue()));
                sb.Append("&openCloseInterval=" + BA.NumberToString(((b4xseekbar)controls.Get("openCloseInterval")).getValue()));
            }catch (Exception e){
                ba.setLastException(e);
                xc.logError(ba, BA.ObjectToString(Common.LastException(ba)));
            }
        }

        if (_listdata._asview().getTag().equals("PROPIEDAD")){

			try{

                sb.Append("FLAG=UPDATE.PROPIEDAD&idDevice=" + BA.ObjectToString(data.Get("idDevice")));
                sb.Append("&idPropiedad=" + BA.ObjectToString(data.Get("idPropiedad")));
                sb.Append("&SNPropiedad=" + xc.urlEncode(ba, ((as_textfieldadvanced)controls.Get("SNPropiedad")).getEditText().getText().trim()));
                sb.Append("&direccion=" + xc.urlEncode(ba, ((as_textfieldadvanced)controls.Get("direccion")).getAddressEditText().getText().trim()));

                // The coordinates come from the marker placed in _gmapf_ready, not from data.
                sb.Append("&latPropiedad=" + BA.NumberToString(marker.getPosition().getLatitude()));
                sb.Append("&lonPropiedad=" + BA.NumberToString(marker.getPosition().getLongitude()));

            }catch(Exception e){
                ba.setLastException(e);
                xc.logError(ba, BA.ObjectToString(Common.LastException(ba)));
            }

        }

		return sb.ToString();
	}

    public String _gmapf_camerachange(MapFragmentWrapper.CameraPositionWrapper position) throws Exception{

		return "";
	}

    public String _gmapf_ready() throws Exception{
		googleMap = _gmapf.GetMap();

		googleMap.setMyLocationEnabled(true);

		new MapFragmentWrapper.UiSettingsWrapper();

		googleMap.GetUiSettings().setZoomControlsEnabled(false);

        MapFragmentWrapper.CameraPositionWrapper cp = new MapFragmentWrapper.CameraPositionWrapper();
        // move the map camera but not so close
        cp.Initialize(BA.ObjectToNumber(data.Get("lat")), BA.ObjectToNumber(data.Get("lon")), 14f);
       // The marker starts at the same coordinates the camera is centered on.
       marker = googleMap.AddMarker(BA.ObjectToNumber(data.Get("lat")), BA.ObjectToNumber(data.Get("lon")),
        		xc.getMarkerIcon(ba, "DEVICECONFIG.MYLOCATION"));
        googleMap.MoveCamera(cp.getObject());

		return "";
	}
}
