package cl.sellara.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColTest {
    @After
    public void light() {
        main._layoutsuffix = "LIGHT";
    }

    @Test
    public void aThemedColourTakesItsLightValueOnlyForTheExactLightSuffix() throws Exception {
        main._layoutsuffix = "LIGHT";
        int light = col._getoverlaycolor(null);
        main._layoutsuffix = "DARK";
        assertNotEquals(light, col._getoverlaycolor(null));
        main._layoutsuffix = "light";
        assertEquals(col._getoverlaycolor(null), col._getoverlaycolor(null));
        assertNotEquals(light, col._getoverlaycolor(null));
    }

    @Test
    public void theStrFormsGiveTheSignedArgbAsDecimalText() throws Exception {
        main._layoutsuffix = "LIGHT";
        assertEquals("-14762803", col._cyanStr(null));
        main._layoutsuffix = "DARK";
        assertEquals("-1049861", col._cyanStr(null));
    }
}
