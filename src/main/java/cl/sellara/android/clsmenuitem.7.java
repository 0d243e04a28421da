package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class clsmenuitem extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public PanelWrapper _basepanel = null;

	public B4XViewWrapper itemView = null;
	
	public String caption = "";
	public Object tag = null;
	public LabelWrapper _lbltitle = null;
	public int index = 0;
	
	/**
	 * The flag is stored first so it survives while owner is uninitialized; itemView is re-read
	 * from owner on every call.
	 */
	public String setVisible(boolean visible) throws Exception{
		
		_visible = visible;
		//if not initialized owner dont exist
		if(owner.IsInitialized()){
		    //assign view 
		    this.itemView = owner.getView();

			itemView.setVisible(_visible);
		}		
		return "";
	}
	
	public String setShown(boolean _shown) throws Exception{
		shown = _shown;
		//if not initialized owner dont exist
		if(owner.IsInitialized()){
		    //assign view 
		    this.itemView = owner.getView();
			itemView.setVisible(shown);
		}
		return "";
	}

	/**
	 * The caption is kept even before the label exists; the text is only applied once _lbltitle is
	 * initialized, and itemView then wraps the label.
	 */
	public String setCaption(String _caption) throws Exception{
		caption = _caption;

		 //if item exist
		 if(_lbltitle.IsInitialized()){
			//wrap the title label as itemView
			itemView = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltitle.getObject());
			itemView.setText(BA.ObjectToCharSequence(caption));
		 }
		return "";
	}

	public String setIndex(int index) throws Exception{
		this.index = index;
		return "";
	}	
	
	public String setFont(B4XViewWrapper.B4XFont font) throws Exception{
		this.itemFont = font;
		return "";
	}
	
	/**
	 * Writes the same field as setFont, so whichever is called last wins.
	 */
	public String setItemFont(B4XViewWrapper.B4XFont font) throws Exception{
		this.itemFont = font;
		return "";
	}
	
	/**
	 * _basepanel must be set before this is called.
	 */
	public String setTop(int top) throws Exception{
		//i change the top view
		this._basepanel.setTop(top);
				
		return "";
	}
	
	public String setTag(Object tag) throws Exception{
		this.tag = tag;
		return "";
	}
	
	public String setItemIndex(int itemIndex) throws Exception{
		this.itemIndex = itemIndex;
		return "";
	}
	
	public String _show() throws Exception{
		return "";
	}
	
	@Override
	public Object callSub(String s, Object sender, Object[] args) throws Exception{
		BA.senderHolder.set(sender);
		if(BA.fastSubCompare(s, "SETMAP")){
			return setMap((Map) args[0]);
		}
		if(BA.fastSubCompare(s, "SHOW")){
			return _show();
		}
		return BA.SubDelegator.SubNotFound;
	}
}
