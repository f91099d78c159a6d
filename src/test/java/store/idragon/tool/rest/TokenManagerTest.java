/*
 * Checks that a TokenManager built over a HashMap-backed IKeyValueHolder returns the data stored
 * under each token, and null for a token never stored.
 */
package store.idragon.tool.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import store.idragon.tool.base.inf.IKeyValueHolder;

public class TokenManagerTest {

    @Test
    public void storedTokensGiveTheirDataBack() {
        final Map<String, String> map = new HashMap<String, String>();
        TokenManager<String> manager = new TokenManager<String>(new IKeyValueHolder<String>() {
            public void store(String key, String data) {
                map.put(key, data);
            }

            public String get(String key) {
                return map.get(key);
            }
        });
        manager.storeToken("t1", "alice");
        manager.storeToken("t2", "bob");
        assertEquals("alice", manager.validToken("t1"));
        assertEquals("bob", manager.validToken("t2"));
        // A token that was never stored yields null, the same value the holder returns for a
        // missing key.
        assertNull(manager.validToken("unknown"));
    }
}
