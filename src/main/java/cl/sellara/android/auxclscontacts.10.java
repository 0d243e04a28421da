package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class auxclscontacts extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
/**
 * State for updateContacts. _isnew adds a color flash on the summary label when the selection is
 * non-empty.
 */
public static class ResumableSub_updateContacts extends BA.ResumableSub {

        auxclscontacts parent;
        boolean _isnew;
        String _txt = "";
        List _lstcontacts = null;
        String _key = "";
        BA.IterableList group4;
        int groupLen4;
        int index4;


@Override
public void resume(BA ba, Object[] result) throws Exception{

        // builds the summary line of the selected contacts and lays out the lists around it
        while (true) {
            switch (state) {
                case -1:
            return;

case 0:
state = 1;
_txt = "";
_lstcontacts = new List();
_lstcontacts.Initialize();
break;

case 1:
// The selected entries are copied into a list so they can be read by index. Each entry is expected
// to be a map holding a "name" value.
group4 = parent.selectedTag.Keys();
index4 = 0;
groupLen4 = group4.getSize();
state = 35;
break;

case 35:
state = 4;
if (index4 < groupLen4) {
state = 3;
_key = BA.ObjectToString(group4.Get(index4));
}
break;

case 3:
state = 36;
_lstcontacts.Add(parent.selectedTag.Get(_key));
break;

case 36:
state = 35;
index4 = index4 + 1;
break;

case 4:
// Sizes 0 to 5 each get their own text, and anything larger falls to the default. At most four
// names are ever listed, taken in the key order of selectedTag.
switch (BA.switchObjectToInt(parent.selectedTag.getSize(),(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
case 0: {
state = 6;
break;
}
case 1: {
state = 8;
break;
}
case 2: {
state = 10;
break;
}
case 3: {
state = 12;
break;
}
case 4: {
state = 14;
break;
}
case 5: {
state = 16;
break;
}
default: {
state = 18;
break;
}
}
break;

case 6:
state = 19;
break;

case 8:
state = 19;
_txt = BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (0))))).Get((Object)("name")));
break;

case 10:
state = 19;
_txt = BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (0))))).Get((Object)("name")))+" y "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (1))))).Get((Object)("name")));
break;

case 12:
state = 19;
_txt = BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (0))))).Get((Object)("name")))+", "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (1))))).Get((Object)("name")))+" y "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (2))))).Get((Object)("name")));
break;

case 14:
state = 19;
_txt = BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (0))))).Get((Object)("name")))+", "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (1))))).Get((Object)("name")))+", "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (2))))).Get((Object)("name")))+" y "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (3))))).Get((Object)("name")));
break;

case 16:
state = 19;
// With exactly five contacts, one is left over, so the singular "contacto" is used. For example,
// five names give "A, B, C y D y 1 contacto más".
_txt = BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (0))))).Get((Object)("name")))+", "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (1))))).Get((Object)("name")))+", "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (2))))).Get((Object)("name")))+" y "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (3))))).Get((Object)("name")))+" y "+BA.NumberToString(parent.selectedTag.getSize()-4)+" contacto m\u00e1s";
break;

case 18:
state = 19;
// Six or more contacts use the plural. For example, seven give "A, B, C, D y 3 contactos más".
_txt = BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (0))))).Get((Object)("name")))+", "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (1))))).Get((Object)("name")))+", "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (2))))).Get((Object)("name")))+", "+BA.ObjectToString(((Map)AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstcontacts.Get((int) (3))))).Get((Object)("name")))+" y "+BA.NumberToString(parent.selectedTag.getSize()-4)+" contactos m\u00e1s";
break;

case 19:
state = 24;
// The text stays empty only when nothing is selected (or when the names themselves are empty), and
// then the label panel is hidden.
if (_txt.equals("")) {
state = 21;
}else {
state = 23;
}
break;

case 21:
state = 24;
parent.contactsLabelPanel.setVisible(false);
break;

case 23:
state = 24;
parent.contactsLabelPanel.setVisible(true);
parent.contactsLabel.setText(_txt);
parent.contactsLabel.setColor(xc.getThemeColor(ba, xc.defaultThemeColor));
parent.contactsLabel.setTextColor(col.getContrastTextColor(ba));
break;

case 24:
state = 25;
parent.actionButton.getPanel().setColor(Colors.Transparent);
((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.actionButton.getPanel().getParent())).setColor(Colors.Transparent);
((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.actionButton.getPanel().getObject())).SetVisibleAnimated((int) (300),parent.selectedTag.getSize()>0);
break;

case 25:
state = 34;
if (parent.selectedTag.getSize()>0) {
state = 27;
}else {
state = 33;
}
break;

case 27:
state = 28;
parent.contactsLabelPanel.SetLayoutAnimated((int) (300),parent.contactsLabelPanel.getLeft(),parent.contactsLabelPanel.getTop(),parent.contactsLabelPanel.getWidth(),parent.contactsLabel.getLabelHeight()+Common.DipToCurrent((int) (5)));
// The lists start below the action bar plus the label panel. Their height subtracts the button
// offset, a 20dip margin, the action bar and the label panel from the root height. Both lists
// receive the same geometry so they stay aligned.
parent._listdata._asview().SetLayoutAnimated((int) (300),parent._listdata._asview().getLeft(),parent._actionbar.getHeightOffset()+parent.contactsLabelPanel.getHeight(),parent._listdata._asview().getWidth(),parent.rootPanel.getHeight()-parent.actionButton.getHeightOffset()-Common.DipToCurrent((int) (20))-parent._actionbar.getHeightOffset()-parent.contactsLabelPanel.getHeight());
parent._listdatasearch._asview().SetLayoutAnimated((int) (300),parent._listdatasearch._asview().getLeft(),parent._actionbar.getHeightOffset()+parent.contactsLabelPanel.getHeight(),parent._listdatasearch._asview().getWidth(),parent.rootPanel.getHeight()-parent.actionButton.getHeightOffset()-Common.DipToCurrent((int) (20))-parent._actionbar.getHeightOffset()-parent.contactsLabelPanel.getHeight());
// The button shows the uppercased "BTN.NEXT" string followed by the selected count, for example "…
// ( 3 )".
parent.actionButton.setText(xc.getString(ba,"BTN.NEXT").toUpperCase()+" ( "+BA.NumberToString(parent.selectedTag.getSize())+" )");
parent.contactsLabelPanel.SetVisibleAnimated((int) (300),true);
break;

case 28:
state = 31;
if (_isnew) {
state = 30;
}
break;

case 30:
state = 31;
// Sleep(0) yields once so the color animation starts only after the layout and visibility changes
// above have been applied. Execution resumes at state 37, and this step runs only when _isnew is
// set.
Common.Sleep(ba,this,(int) (0));
this.state = 37;
return;

case 37:
this.state = 31;
parent.contactsLabel.SetColorAnimated((int) (200),col.getCheckedColor(ba),col.getDarkSurfaceColor(ba));
break;

case 31:
state = 34;
break;

case 33:
state = 34;
parent._listdata._asview().SetLayoutAnimated((int) (300),parent._listdata._asview().getLeft(),parent._actionbar.getHeightOffset(),parent._listdata._asview().getWidth(),parent.rootPanel.getHeight()-parent._actionbar.getHeightOffset());
parent._listdatasearch._asview().SetLayoutAnimated((int) (300),parent._listdatasearch._asview().getLeft(),parent._actionbar.getHeightOffset(),parent._listdatasearch._asview().getWidth(),parent.rootPanel.getHeight()-parent._actionbar.getHeightOffset());
parent.contactsLabelPanel.SetVisibleAnimated((int) (300),false);
// The panel collapses to 1dip rather than 0 while it fades out.
parent.contactsLabelPanel.SetLayoutAnimated((int) (300),parent.contactsLabelPanel.getLeft(),parent.contactsLabelPanel.getTop(),parent.contactsLabelPanel.getWidth(),Common.DipToCurrent((int) (1)));
break;

case 34:
state = -1;
break;

default:
break;
            }
        }
    }
}
}
