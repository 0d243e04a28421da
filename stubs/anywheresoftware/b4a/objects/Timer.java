// Stand-in for the B4A runtime's Timer: raises <event>_tick on the main looper while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String eventName;
    private long interval;
    private boolean enabled;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!enabled) return;
            BA.handler().postDelayed(this, interval);
            ba.raiseEvent(Timer.this, eventName + "_tick");
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false); // initializing again stops the timer
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        this.interval = interval;
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (enabled == this.enabled) return;
        this.enabled = enabled;
        BA.handler().removeCallbacks(tick);
        if (enabled) BA.handler().postDelayed(tick, interval);
    }


    /** The same interval again changes nothing: a running timer keeps its next tick (as B4A's Timer). */
    public void setInterval(long interval) {
        if (interval == this.interval) return;
        this.interval = interval;
        if (enabled) {
            BA.handler().removeCallbacks(tick);
            BA.handler().postDelayed(tick, interval);
        }
    }
}
