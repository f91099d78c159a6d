/*
 * Checks that both ConverterUtils classes turn a Source into a Target by copying the fields the
 * two share, and that each returns null for a null source.
 */
package store.idragon.tool.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ConverterUtilsTest {

    public static class Source {
        public String name = "dragon";
        public int age = 3;
        public String secret = "hidden";
    }

    public static class Target {
        public String name;
        public int age;
        public String nickname;
    }

    /**
     * Source has no nickname, so it must stay null, and Source's secret has no Target field to
     * land in; only name and age carry over.
     */
    private static void assertConverted(Target target) {
        assertEquals("dragon", target.name);
        assertEquals(3, target.age);
        assertNull(target.nickname);
    }

    @Test
    public void convertWithJsonInBothPackages() {
        assertConverted(ConverterUtils.convertWithJson(new Source(), Target.class));
        assertConverted(store.idragon.tool.rest.util.ConverterUtils.convertWithJson(new Source(), Target.class));
        assertNull(ConverterUtils.convertWithJson(null, Target.class));
        assertNull(store.idragon.tool.rest.util.ConverterUtils.convertWithJson(null, Target.class));
    }
}
