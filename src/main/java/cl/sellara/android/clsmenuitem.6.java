package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class clsmenuitem extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public B4XViewWrapper mView = null;
    public String mText = "";
    public B4XViewWrapper.B4XFont mFont = null;
    public int mPadding = 0;
    public boolean mTextSet = false;
    public Map mExtras = null;
    public String mSubtitle = "";

public String  _setvisible(boolean _value) throws Exception{
mVisible = _value;
// Only the flag is stored until the custom view is initialized. mView is shared and is also
// overwritten in _setdescription.
if (mCustomView.IsInitialized()) { 
mView = mCustomView._asview();
mView.setVisible(_value);};
return "";
}
public String  _setsortorder(int _value) throws Exception{
mSortOrder = _value;
return "";
}
public String  _settext(String _value) throws Exception{
mText = _value;
// Marks the text as set even when the value is empty.
mTextSet = true;
return "";
}
public String  _setname(String _value) throws Exception{
mName = _value;
return "";
}
public String  _setpadding(int _value) throws Exception{
mPadding = _value;
return "";
}
public String  _setfont(anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _value) throws Exception{
mFont = _value;
return "";
}
public String  _setcaption(String _value) throws Exception{
mCaption = _value;
return "";
}
public String  _setextras(anywheresoftware.b4a.objects.collections.Map _value) throws Exception{
mExtras = _value;
return "";
}
public String  _sethint(String _value) throws Exception{
mHint = _value;
if (mLabel.IsInitialized()) { 
// keep the label's right edge in place while its text changes
int _right = mLabel._getleft()+mLabel._getwidth();
mLabel._settext(mHint);
xuilabel _label = mLabel;
// Left is computed from the width after the text change, so the right edge stays put: right 150
// with a new width of 80 gives left 70.
_label._setleft(_right-_label._getwidth());
// An empty hint hides the label rather than showing blank text.
mLabel._setvisible(!_value.equals(""));
};
return "";
}
public String  _setsize(int _value) throws Exception{
// Nothing is stored, so a size set before mLabel is initialized is never applied.
if (mLabel.IsInitialized()) { 
mLabel._settextsize(_value);};
return "";
}
public String  _applyfont(anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _value) throws Exception{
if (mLabel.IsInitialized()) { 
mLabel._setfont(_value);};
return "";
}
public String  _setdescription(String _value) throws Exception{
mDescription = _value;
if (mButton.IsInitialized()) { 
// Wraps the button object as a B4XView so its text can be set.
mView = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mButton.getObject());
mView.setText(BA.ObjectToCharSequence(mDescription));
};
return "";
}
public String  _setsubtitle(String _value) throws Exception{
mSubtitle = _value;
return "";
}
public String  _setvalue(String _value) throws Exception{
mValue = _value;
return "";
}
public String  _setfontstyle(int _value) throws Exception{
mFontStyle = _value;
return "";
}
}
