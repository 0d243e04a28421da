// Stand-in for the ASRadioButton custom view: a drawn circle with checked state and CheckedChange.
package cl.sellara.android;

public class asradiobutton extends ascheckbox {
    public String _setselectedcolor(Object c) { return _setcheckmarkcolor(c); }
    public String _setbordercolor(Object c) { return _setcheckboxcolor(c); }
}
