package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import b4a.example3.customlistview;

/**
 * Holds two CustomListViews whose items snap into place after scrolling. After each snap,
 * parsedDate is rebuilt from the tags of items in both lists.
 */
public class clsbottomcalendar2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public customlistview _listdata1 = null;
    public customlistview _listdata2 = null;
    public apputils appUtils = null;

    /**
     * Runs as a resumable sub. The state field records where resume continues after Sleep, and the
     * fields keep local values across the pause.
     */
    public static class ResumableSub_listData1_ScrollChanged extends BA.ResumableSub {
        public ResumableSub_listData1_ScrollChanged(clsbottomcalendar2 parent, int _offset) {
            this.parent = parent;
            this._offset = _offset;
        }
        clsbottomcalendar2 parent;
        int _offset;
        int _myindex = 0;
        int _visibleindex = 0;
        customlistview._clvitem _rawitem = null;
        int _currentoffset = 0;
        int _moveto = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:

                        return;
                    case 0:
                        state = 1;
                        // debounce: only the most recent scroll event goes on after the pause
                        this.parent.startOffset = this.parent.startOffset + 1;
                        _myindex = parent.startOffset;
                        // Sleep saves state 20 and returns. The framework calls resume again after
                        // 300 ms, and state 20 leads back to the counter check in state 1.
                        parent.__c.Sleep(ba, this, (int) (300));
                        this.state = 20;
                        return;
                    case 1:
                        this.state = 6;
                        // If a later scroll event raised the counter during the pause, this run
                        // ends here. Only the newest event snaps the list.
                        if (parent.startOffset != _myindex) {
                            this.state = 3;
                        }
                        if (true) continue;
                    case 3:
                        this.state = 6;
                        return;
                    case 6:
                        this.state = 7;
                        _visibleindex = parent._listdata1._getfirstvisibleindex();
                        _rawitem = parent._listdata1._getrawlistitem(_visibleindex);
                        _currentoffset = parent._listdata1._sv.getScrollViewOffsetY();
                        _moveto = 0;
                        // snap to the item that covers most of the view
                    case 7:
                        this.state = 12;
                        // The division is done as a double so odd sizes compare exactly. Example:
                        // Offset 400, Size 101, scroll offset 451 gives 51 > 50.5, so the list
                        // snaps to the next item.
                        if ((_currentoffset-_rawitem.Offset)>_rawitem.Size/(double)2) { 
                            this.state = 9;
                        }
                        else {
                            this.state = 11;
                        }if (true) continue;
                    case 9:
                        this.state = 12;
                        _moveto = (int) (_visibleindex+1);
                        if (true) continue;
                    case 11:
                        this.state = 12;
                        _moveto = _visibleindex;
                        if (true) continue;
                    case 12:
                        this.state = 15;
                        // Snapping to the next item can go past the end of the list, so the target
                        // is clamped to the last index.
                        if (_moveto>parent._listdata1._getsize()-1) { 
                            this.state = 14;
                        }if (true) continue;
                    case 14:
                        this.state = 15;
                        _moveto = (int) (parent._listdata1._getsize()-1);
                        if (true) continue;
                    case 15:
                        this.state = 16;
                        parent._listdata1._scrolltoitem(_moveto);
                        if (true) break;
                    case 16:
                        this.state = 19;
                        // The date is parsed only while the first visible item is not the last
                        // one.
                        if (parent._listdata1._getfirstvisibleindex()<parent._listdata1._getsize()-1) { 
                            this.state = 18;
                        }if (true) continue;
                    case 18:
                        this.state = 19;
                        // Takes the tag of the item one below the snapped one in this list and the
                        // tag of the item one below the first visible one in the other list. Each
                        // tag goes through formatTagPart with 2, the two parts are joined with
                        // ":", and the result is parsed with the app's date pattern.
                        parent.parsedDate = parent.__c.DateTime.DateTimeParse(parent.appUtils.getDatePattern(ba),parent.appUtils.formatTagPart(ba,BA.ObjectToString(parent._listdata1._getpanel((int) (_moveto+1)).getTag()),(int) (2))+":"+parent.appUtils.formatTagPart(ba,BA.ObjectToString(parent._listdata2._getpanel((int) (parent._listdata2._getfirstvisibleindex()+1)).getTag()),(int) (2)));
                        if (true) continue;
                    case 19:
                        this.state = -1;
                        if (true) continue;
                    case 20:
                        this.state = 1;
                        if (true) break;
                    default:
                        break;
                }
            }
        }
    }

   
    public static class ResumableSub_listData2_ScrollChanged extends BA.ResumableSub {

        public ResumableSub_listData2_ScrollChanged(clsbottomcalendar2 parent, int _offset) {
            this.parent = parent;
            this._offset = _offset;
        }

        clsbottomcalendar2 parent;
        int _offset;
        int _myindex = 0;
        int _visibleindex = 0;
        customlistview._clvitem _rawitem = null;
        int _currentoffset = 0;
        int _moveto = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                try {
                    switch (state) {
                        case -1:

                            return;
                        case 0:
                        case 1:
                            this.state = 25;
                            // From here until state 25, any exception jumps to state 24. That
                            // state logs it through logError and ends the sub without rethrowing.
                            // This list has the catch; the first list lets exceptions propagate.
                            this.catchState = 24;

                        case 3:
                            this.state = 4;
                            this.catchState = 24;
                            // debounce: only the most recent scroll event goes on after the pause
                            parent.collectionsHelper = parent.collectionsHelper + 1;
                            _myindex = parent.collectionsHelper;

                            parent.__c.Sleep(ba, this, (int) (300));
                            this.state = 26;
                            return;
                        case 4:
                            this.state = 9;
                            if (parent.collectionsHelper != _myindex) {
                                this.state = 6;
                            }
                            if (true) continue;
                        case 6:
                            this.state = 9;
                            return;
                        case 9:
                            this.state = 10;
                            _visibleindex = parent._listdata2._getfirstvisibleindex();
                            _rawitem = parent._listdata2._getrawlistitem(_visibleindex);
                            _currentoffset = parent._listdata2._sv.getScrollViewOffsetY();
                            _moveto = 0;
                            // snap to the item that covers most of the view
                        case 10:
                            this.state = 15;
                            if ((_currentoffset - _rawitem.Offset) > _rawitem.Size / (double) 2) {
                                this.state = 12;
                            } else {
                                this.state = 14;
                            }
                            if (true) continue;
                        case 12:
                            this.state = 15;
                            _moveto = (int) (_visibleindex + 1);
                            if (true) continue;
                        case 14:
                            this.state = 15;
                            _moveto = _visibleindex;
                            if (true) continue;
                        case 15:
                            this.state = 18;
                            if (_moveto > parent._listdata2._getsize() - 1) {
                                this.state = 17;
                            }
                            if (true) continue;
                        case 17:
                            this.state = 18;
                            _moveto = (int) (parent._listdata2._getsize() - 1);
                            if (true) continue;
                        case 18:
                            this.state = 19;
                            parent._listdata2._scrolltoitem(_moveto);
                            if (true) break;
                        case 19:
                            this.state = 22;
                            if (parent._listdata2._getfirstvisibleindex() < parent._listdata2._getsize() - 1) {
                                this.state = 21;
                            }
                            if (true) continue;
                        case 21:
                            this.state = 22;
                            // Same date rule as for the first list, but here the snapped index
                            // belongs to the second list. The first list contributes its first
                            // visible index + 1.
                            parent.parsedDate = parent.__c.DateTime.DateTimeParse(parent.appUtils.getDatePattern(ba), parent.appUtils.formatTagPart(ba, BA.ObjectToString(parent._listdata1._getpanel((int) (parent._listdata1._getfirstvisibleindex() + 1)).getTag()), (int) (2)) + ":" + parent.appUtils.formatTagPart(ba, BA.ObjectToString(parent._listdata2._getpanel((int) (_moveto + 1)).getTag()), (int) (2)));
                            if (true) continue;
                        case 22:
                            this.state = 25;
                            if (true) continue;
                        case 24:
                            this.state = 25;
                            this.catchState = 0;
                            parent.appUtils.logError(ba, BA.ObjectToString(parent.__c.LastException(ba)));
                            if (true) continue;
                        case 25:
                            this.state = -1;
                            this.catchState = 0;
                            if (true) continue;
                        case 26:
                            this.state = 4;
                            if (true) continue;

                        default:

                            break;
                    }
                } catch (Exception e) {
                    // A catchState of 0 means the failure happened outside the protected block, so
                    // it goes to the caller.
                    if (this.catchState == 0)
                        throw e;
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Shakes a view sideways and then returns it to its starting left edge. The view's top and
     * size never change.
     */
    public static class  ResumableSub_ShakeView extends BA.ResumableSub {
        public  ResumableSub_ShakeView(clsbottomcalendar2 parent, anywheresoftware.b4a.objects.B4XViewWrapper _view, int _duration) {
            this.parent = parent;
            this._view = _view;
            this._duration = _duration;
        }
        clsbottomcalendar2 parent;
        anywheresoftware.b4a.objects.B4XViewWrapper _view;
        int _duration;
        int _left = 0;
        int _delta = 0;
        int _splitter = 0;
        int step5;
        int _i = 0;
        int limit5;

        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                case -1:
                    return;

                case 0:
                    state = 1;
                    if (true) break;

                case 1:
                    state = 8;
                    // When shaking is off, the sub ends without moving the view.
                    if (parent.shakeEnabled) { 
                        state = 3;
                    }
                    if (true) break;

                case 3:
                    state = 4;
                    _left = _view.getLeft();
                    // Ten dips converted to pixels for the current screen density.
                    _delta = (int) (parent.__c.DipToCurrent((int) (10)));
                    _splitter = (int) (5);
                    if (true) break;

                case 4:
                    // for i = 1 to splitter - 1
                    state = 7;
                    step5 = 1;
                    // With splitter 5 the loop runs i = 1 to 4. That gives four alternating moves,
                    // and the fifth slot is the move back.
                    limit5 = (int) (_splitter-1);
                    _i = (int) (1) ;
                    state = 9;
                    if (true) break;

                case 6:
                    state = 10;
                    // move left and right alternately
                    _view.SetLayoutAnimated((int) (_duration/(double)_splitter),_left+_delta,_view.getTop(),_view.getWidth(),_view.getHeight());
                    _delta = (int) (-_delta);
                    parent.__c.Sleep(ba,this,(int) (_duration/(double)_splitter));
                    state = 11;
                    return;
                case 11:
                    state = 10;
                    if (true) break;

                case 7:
                    state = 8;
                    // back to the original position
                    _view.SetLayoutAnimated((int) (_duration/(double)_splitter),_left,_view.getTop(),_view.getWidth(),_view.getHeight());
                    if (true) break;

                case 8:
                    state = -1;
                    if (true) break;

                case 9:
                    state = 7;
                    if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 6;
                    if (true) break;

                case 10:
                    state = 9;
                    _i = _i + step5;
                    if (true) break;
                }
            }
        }
    }
}
