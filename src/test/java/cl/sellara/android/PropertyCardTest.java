/*
 * Robolectric tests that drive the main page's property cards through the AppRun helpers. Each
 * test gets a fresh AppRun and may edit the fake server's tables before signing in, then finds a
 * card and acts on it. Top cards are read from the main page's view pager, whose pages are list
 * views holding a "propiedad" entry per item. Bottom cards are found by walking the window's view
 * tree for views tagged with a bottom card of the given property. Most checks wait with until
 * because loading and layout finish asynchronously, and the server is stopped after each test.
 */
package cl.sellara.android;

import static cl.sellara.android.AppRun.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The actions on a property's cards on the main page. */
@RunWith(RobolectricTestRunner.class)
public class PropertyCardTest {
    AppRun app;

    @Before
    public void start() throws Exception {
        app = new AppRun();
    }

    @After
    public void stop() {
        app.srv.stop();
    }

    /** The top card of the property named name. */
    static clscardpropiedadtop card(String name) {
        // Waits until the card has been added, since the pager fills only after sign-in; find then
        // runs once more to return it.
        until(() -> find(name) != null);
        return find(name);
    }

    /**
     * Scans every pager page in order and returns the first item whose "propiedad" entry is a top
     * card whose property data has SNPropiedad equal to name, or null when none has loaded yet.
     */
    static clscardpropiedadtop find(String name) {
        b4xmainpage m = (b4xmainpage) page("MainPage");
        for (int i = 0; i < m._xviewpager.getPageCount(); i++) {
            b4a.example3.customlistview clv = (b4a.example3.customlistview) m._xviewpager.getPage(i);
            // Pages whose list is not initialized are skipped, so no size is read from them.
            for (int j = 0; clv.IsInitialized() && j < clv._getsize(); j++) {
                Object c = ((java.util.Map<?, ?>) clv._getvalue(j)).get("propiedad");
                if (c instanceof clscardpropiedadtop && name.equals(((clscardpropiedadtop) c)._propertydata.Get("SNPropiedad"))) return (clscardpropiedadtop) c;
            }
        }
        return null;
    }

    /** The bottom card of the property named name: the tag of its pager page. */
    static clscardpropiedadbottom bottom(View v, String name) {
        // Depth-first: the view itself is checked before its children, and the first match wins,
        // so with several cards for one property only the earliest in the tree is returned.
        if (v.getTag() instanceof clscardpropiedadbottom && name.equals(((clscardpropiedadbottom) v.getTag())._propertymap.Get("SNPropiedad"))) return (clscardpropiedadbottom) v.getTag();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            clscardpropiedadbottom f = bottom(((ViewGroup) v).getChildAt(i), name);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Runs the wrapped view's click listener through performClick, as a tap on it would.
     */
    static void press(anywheresoftware.b4a.objects.ViewWrapper<?> v) {
        ((View) v.getObject()).performClick();
    }

    @Test
    public void theUnitOwnerOpensTheUnitPageFromTheCommunityCard() throws Exception {
        app.signIn("56912345678");
        clscardpropiedadtop c = card("Condominio Los Robles");
        // The owner's card has to show its settings button before it is pressed.
        assertTrue(((View) c._mconfigbutton.getObject()).getVisibility() == View.VISIBLE);
        press(c._mconfigbutton);
        until(() -> top().equals("puserunit"));
        until(() -> shows("Rojas, Ana")); // her unit's residents
    }

    @Test
    public void theDeviceOwnerOpensTheDevicePageFromTheHomeCard() throws Exception {
        app.signIn("56912345678");
        press(card("Casa Ana")._mconfigbutton);
        until(() -> top().equals("puserdevice"));
        until(() -> shows("Los Aromos 220")); // the home's address heads it
    }

    @Test
    public void aHomeOfAnotherOwnerOffersNoConfiguration() throws Exception {
        app.signIn("56912341234");
        assertNotEquals(View.VISIBLE, ((View) card("Casa Ana")._mconfigbutton.getObject()).getVisibility());
    }

    @Test
    public void theMailboxOpensTheNotifications() throws Exception {
        app.signIn("56912345678");
        clscardpropiedadtop c = card("Condominio Los Robles");
        View mailbox = (View) c._mmaillabel.getObject();
        until(mailbox::isShown); // Pedro's visit is unread
        settle();
        assertEquals("the mailbox keeps its icon beside its count", xc._getstring(main.processBA, 986507), ((android.widget.TextView) mailbox).getText().toString());
        // The count is any view inside the card's panel that reads "1", not one taken from the
        // mailbox label itself.
        assertNotNull("its count beside it", AppRun.find((View) c.getPanel().getObject(), "1"));
        assertTrue(readable(AppRun.find((View) c.getPanel().getObject(), "1")));
        assertTrue("mailbox at " + mailbox.getLeft() + ".." + mailbox.getRight(), mailbox.getLeft() >= 0 && mailbox.getRight() <= ((View) c.getPanel().getObject()).getWidth()); // within its card, not cut off at its left edge
        touch(mailbox); // a finger on the mailbox
        until(() -> top().equals("pusernotifications"));
    }

    @Test
    @SuppressWarnings("unchecked")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the count is measured as drawn
    public void theMailboxsCountOfThreeDigitsShowsWhole() throws Exception {
        java.util.List<java.util.Map<String, Object>> notes = (java.util.List<java.util.Map<String, Object>>) app.srv.table("notifications");
        // Each copy of the first notification gets its own id, from 7100 up to 7219, so with the
        // original there are 121 rows.
        for (int i = 0; i < 120; i++) { java.util.Map<String, Object> n = new java.util.HashMap<>(notes.get(0)); n.put("idNotificacion", 7100 + i); notes.add(n); } // 121 unread
        app.signIn("56912345678");
        View panel = (View) card("Condominio Los Robles").getPanel().getObject();
        until(() -> AppRun.find(panel, "121") != null);
        android.widget.TextView b = (android.widget.TextView) AppRun.find(panel, "121");
        // The paint measures how wide "121" is drawn; a badge narrower than that would clip the
        // last digit.
        assertTrue(b.getPaint().measureText("121") <= b.getWidth()); // all three digits, not "12" cut at the badge's edge
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theMailboxFollowsTheNotificationsAPushBrings() throws Exception {
        app.signIn("56912345678");
        View mailbox = (View) card("Condominio Los Robles")._mmaillabel.getObject();
        until(mailbox::isShown);
        ((java.util.List<java.util.Map<String, Object>>) app.srv.table("notifications")).get(0).put("fechaLectura", "2026-12-16 10:00"); // Pedro's visit read elsewhere
        ((b4xmainpage) page("MainPage"))._firebaseupdate(null);
        // The push handler refreshes from the server, whose first row now has a read date, so the
        // mailbox is expected to hide.
        until(() -> !mailbox.isShown());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPropertyWithoutSectorNameSwitchesTheTheme() throws Exception {
        // Row 1 of the properties table is edited before sign-in, so the app loads its first
        // sector already named "*".
        java.util.Map<String, Object> casaAna = (java.util.Map<String, Object>) ((java.util.List<?>) app.srv.table("properties")).get(1);
        ((java.util.Map<String, Object>) ((java.util.List<?>) casaAna.get("sectors")).get(0)).put("sector", "*");
        app.signIn("56912345678");
        b4xmainpage mp = (b4xmainpage) page("MainPage");
        mp._xflowtab_tabclick(2);
        card("Casa Ana");
        mp._xtabmenu_search("THEME");
        View ground = (View) mp.mainView.getObject();
        // The background is cast to a ColorDrawable, so any other drawable would fail the test
        // rather than keep waiting.
        until(() -> ((android.graphics.drawable.ColorDrawable) ground.getBackground()).getColor() == col.getOverlayColor(main.processBA));
        assertEquals("DARK", main._layoutsuffix);
    }

    @Test
    public void eachSectorsDirectionsLeadToThatSector() throws Exception {
        app.signIn("56912345678");
        java.util.List<clscardpropiedadbottom> cards = new java.util.ArrayList<>();
        // The list is cleared on each retry so repeated walks don't pile up duplicates; waiting
        // stops once exactly two cards for the property are in the tree.
        until(() -> { cards.clear(); bottoms(decor(), "Condominio Los Robles", cards); return cards.size() == 2; });
        java.util.Set<String> places = new java.util.HashSet<>();
        for (clscardpropiedadbottom c : cards) {
            c._btndirections._event_click();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            // getNextStartedActivity removes the intent it returns, so the null check after it
            // shows that each click started exactly one activity.
            Intent in = Shadows.shadowOf(main.mostCurrent.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, in.getAction());
            places.add(in.getDataString());
            assertNull(Shadows.shadowOf(main.mostCurrent.getApplication()).getNextStartedActivity()); // asked once
        }
        // Compared as a set, so card order does not matter, but two equal URIs would collapse into
        // one element and fail.
        assertEquals(java.util.Set.of("geo:-33.4263,-70.6105?q=-33.4263,-70.6105", "geo:-33.4266,-70.6101?q=-33.4266,-70.6101"), places);
    }

    /**
     * Like bottom, but keeps every match in tree order and keeps descending below a matching view.
     */
    static void bottoms(View v, String name, java.util.List<clscardpropiedadbottom> found) {
        if (v.getTag() instanceof clscardpropiedadbottom && name.equals(((clscardpropiedadbottom) v.getTag())._propertymap.Get("SNPropiedad"))) found.add((clscardpropiedadbottom) v.getTag());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) bottoms(((ViewGroup) v).getChildAt(i), name, found);
    }

    @Test
    public void aFullParkingQuotaReadsOnItsPanel() throws Exception {
        // The row with idPropiedad 1 is changed before sign-in, so the card is built with a quota
        // of 2 already taken.
        app.row("properties", "idPropiedad", 1).put("quotaActual", 2); // both visitor places taken
        app.signIn("56912345678");
        until(() -> bottom(decor(), "Condominio Los Robles") != null);
        clscardpropiedadbottom b = bottom(decor(), "Condominio Los Robles");
        // The quota's text colour is checked against the parking panel's own colour, the ground it
        // is drawn on.
        assertTrue(contrasts(b._clsquota._textcolor, anywheresoftware.b4a.objects.ViewWrapper.getColor((View) b._pnlparking.getObject()))); // "2/2" reads on its panel
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // views laid out as drawn
    public void theDirectionsCardStandsWholeAtThePagesFoot() throws Exception {
        app.signIn("56912345678");
        until(() -> bottom(decor(), "Condominio Los Robles") != null);
        settle();
        View b = (View) bottom(decor(), "Condominio Los Robles")._asview().getObject();
        android.graphics.Rect r = new android.graphics.Rect();
        // getGlobalVisibleRect returns false when nothing of the view is visible and otherwise
        // fills r with the visible part; an equal height means no rows are cut off.
        assertTrue(b.getGlobalVisibleRect(r));
        assertEquals(b.getHeight(), r.height()); // the directions button and the parking quota are not cut by the page's foot
    }

    @Test
    public void theParkingPanelTellsTheVisitorQuota() throws Exception {
        app.signIn("56912345678");
        until(() -> bottom(decor(), "Condominio Los Robles") != null);
        press(bottom(decor(), "Condominio Los Robles")._pnlparking);
        // String.valueOf turns a missing toast into "null", so the wait keeps going instead of
        // failing on null.
        until(() -> "Estacionamientos de visita: 1 de 2".equals(String.valueOf(lastToast())));
        assertNotEquals(View.VISIBLE, ((View) bottom(decor(), "Casa Ana")._pnlparking.getObject()).getVisibility()); // no quota, no panel
    }

    @Test
    public void theCardsTabsAndNoticesIconsAreDrawnInTheIconFont() throws Exception {
        app.signIn("56912345678");
        // assertSame checks that the glyph's typeface is the very instance the icon typeface
        // getter returns, not just an equal one.
        for (int icon : new int[] {0xF0494, 0xF0765}) // the property card's settings cog, a sector's tab
            assertSame(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS(), glyph(icon).getTypeface());
        userMenu("NOTIFICATIONS");
        until(() -> top().equals("pusernotifications"));
        assertSame(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS(), glyph(0xF012F).getTypeface()); // a notice card's icon
    }
}
