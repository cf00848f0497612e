/*
 * Uses reflection to check every public getter that takes one String in Constance and in the two
 * update-library text classes. The count of such getters is pinned at 21, so adding or removing
 * one fails the test.
 */
package com.evlaro.iotcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.xuexiang.xupdate.widget.ConstanceInfo;
import com.xuexiang.xupdate.widget.ConstanceLib;

import org.junit.Test;

import java.lang.reflect.Method;

public class ConstanceTest {

    /** Every text getter: a known code gives its own text; null or an unknown code gives English. */
    @Test
    public void gettersGiveTheLanguageOrEnglish() throws Exception {
        int getters = 0;
        for (Class<?> c : new Class<?>[] {Constance.class, ConstanceLib.class, ConstanceInfo.class}) {
            for (Method m : c.getMethods()) {
                // The filter is by name and signature only, so any get method taking a String is
                // invoked statically with the language code.
                if (m.getName().startsWith("get") && m.getParameterCount() == 1 && m.getParameterTypes()[0] == String.class) {
                    Object english = m.invoke(null, "english");
                    assertNotNull(m.getName(), english);
                    assertNotEquals(m.getName(), english, m.invoke(null, "spanish"));
                    assertNotEquals(m.getName(), english, m.invoke(null, "zh_cn"));
                    assertEquals(m.getName(), english, m.invoke(null, (Object) null));
                    // Codes are case-sensitive: "zh_CN" is unknown and falls back to English,
                    // unlike "zh_cn".
                    assertEquals(m.getName(), english, m.invoke(null, "zh_CN"));
                    getters++;
                }
            }
        }
        assertEquals(21, getters);
        assertEquals("Adición Manual", Constance.getAddMap("spanish"));
    }
}
