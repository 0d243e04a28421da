/*
 * Stores a fixed number of boolean flags, packed 32 to each int word. _initialize records the size
 * and then calls _allocate. _get and _set split an index into a word number (index shifted right
 * by 5) and a bit position (index AND 31), then test, set or clear that one bit with a mask.
 */
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class b4xbitset
    extends B4AClass.ImplB4AClass
    implements BA.SubDelegator
{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.b4xbitset");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", cl.sellara.android.b4xbitset.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    /**
     * Empty until _initialize allocates it, so _get or _set before that throws for any index.
     */
    public int[] _bits = null;
    public int _size = 0;
    public dateutils _dateutils = null;
    public main _main = null;
    public xc _apputils = null;
    public col _infocolors = null;
    public firebasemessaging _firebasemessaging = null;
    public keeprunningservice _keeprunningservice = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public base64encodedecodeimage _base64encodedecodeimage = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
    public String  _class_globals() throws Exception{
_bits = new int[(int) (0)];
_size = 0;
return "";
}
public String  _allocate() throws Exception{
// one int holds 32 bits
_bits = new int[__c.Bit.ShiftRight(_size,(int)(5))+1];
return "";
}
public boolean  _get(int _index) throws Exception{
// For example, index 37 gives word 1 and offset 5, so the test masks that word with 1 shifted left
// by 5.
int _b = __c.Bit.ShiftRight(_index,(int)(5));
int _offset = __c.Bit.And((int)(31),_index);
// Checks only the array bounds, not _size: an index past the size but inside the last word works,
// and one beyond the array throws.
return __c.Bit.And(_bits[_b],__c.Bit.ShiftLeft((int)(1),_offset)) != 0;
}
public int  _getsize() throws Exception{
return _size;
}
public String  _initialize(BA _ba,int _bitssize) throws Exception{
innerInitialize(_ba);
// Must be set before _allocate, which reads it to size the array.
this._size = _bitssize;
this._allocate();
return "";
}
public String  _set(int _index,boolean _value) throws Exception{
int _b = 0;
int _offset = 0;
_b = 0;
_offset = 0;
// word index and bit offset within that word
_b = __c.Bit.ShiftRight(_index,(int)(5));
_offset = __c.Bit.And((int)(31),_index);
if (_value) { 
_bits[_b] = __c.Bit.Or(_bits[_b],__c.Bit.ShiftLeft((int)(1),_offset));
 }else {
// Clearing ANDs with the inverted mask, so only the target bit changes, just as setting ORs in the
// mask alone.
_bits[_b] = __c.Bit.And(_bits[_b],__c.Bit.Not(__c.Bit.ShiftLeft((int)(1),_offset)));
 }
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender but reports every name as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
