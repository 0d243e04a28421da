// Stand-in for the ASRadioButton custom view: a drawn circle with checked state and CheckedChange.
package cl.sellara.android;

public class asradiobutton extends ascheckbox {
    /** Unlike the check box, a change made in code is raised too (callers toggle it from a title tap). */
    @Override
    public String _setchecked(boolean b) {
        boolean changed = mark.checked != b;
        super._setchecked(b);
        if (changed) raise("CheckedChange", b);
        return "";
    }

    public String _setselectedcolor(Object c) { return _setcheckmarkcolor(c); }
    public String _setbordercolor(Object c) { return _setcheckboxcolor(c); }
}
