// Stand-in for the B4A runtime's StringUtils.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StringUtils {
    /** The height the label needs to show the text at its width. */
    public int MeasureMultilineTextHeight(Object label, CharSequence text) {
        if (label instanceof AbsObjectWrapper) label = ((AbsObjectWrapper<?>) label).getObject();
        TextView tv = (TextView) label;
        int width = Math.max(0, tv.getLayoutParams() != null && tv.getLayoutParams().width > 0 ? tv.getLayoutParams().width : tv.getWidth())
                - tv.getPaddingLeft() - tv.getPaddingRight();
        return StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), Math.max(1, width))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
                .setIncludePad(tv.getIncludeFontPadding()).build().getHeight();
    }
}
