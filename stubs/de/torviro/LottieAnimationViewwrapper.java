// Stand-in for the Lottie animation view wrapper: shows the first solid layer's colour ("sc") of the animation.
package de.torviro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import org.json.JSONObject;

public class LottieAnimationViewwrapper extends ViewWrapper<View> {
    public static class LottieView extends View {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public boolean loaded;

        public LottieView(Context c) {
            super(c);
        }

        @Override
        protected void onDraw(Canvas c) {
            if (!loaded) return;
            float r = Math.min(getWidth(), getHeight()) / 2f;
            c.drawCircle(getWidth() / 2f, getHeight() / 2f, r * 0.8f, paint);
        }
    }

    private LottieView view() { return (LottieView) getObject(); }

    public void Initialize(BA ba, String eventName) { init(ba, new LottieView(ctx(ba)), eventName); }

    /**
     * Only a still circle in the first layer's colour is drawn, and the four play calls do
     * nothing, unlike Lottie, which animates it.
     */
    public void setAnimationFromJson(String json, Object cacheKey) throws Exception {
        JSONObject layer = new JSONObject(json).getJSONArray("layers").getJSONObject(0);
        view().paint.setColor(Color.parseColor(layer.optString("sc", "#808080")));
        view().loaded = true;
        view().invalidate();
    }

    public void setRepeatCount(int n) { }
    public void playAnimation() { }
    public void pauseAnimation() { }
    public void cancelAnimation() { }
}
