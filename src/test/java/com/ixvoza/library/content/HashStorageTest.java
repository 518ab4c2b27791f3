/*
 * Checks HashStorage defaults, and that two instances opened with the same name share one store.
 */
package com.ixvoza.library.content;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class HashStorageTest {

    @Test
    public void defaultsAndOneFileSharedByName() {
        Context context = RuntimeEnvironment.getApplication();
        HashStorage storage = new HashStorage(context, ".storage");
        HashStorage same = new HashStorage(context, ".storage");
        // DataSyncActivity tells "never synced" by identity with the literal
        assertTrue(storage.getString("last-sync-time") == "");
        // Missing keys give 0, false, or the default passed in (7).
        assertEquals(0, storage.getInt("sync"));
        assertEquals(7, storage.getInt("nob", 7));
        assertFalse(storage.getBoolean("Gruid"));

        storage.put("last-sync-time", "2015-03-05 08:30:00");
        storage.put("nob", 2);
        storage.put("Gruid", true);
        // Values written through one instance are read through the other.
        assertEquals("2015-03-05 08:30:00", same.getString("last-sync-time"));
        assertEquals(2, same.getInt("nob", 7));
        assertTrue(same.getBoolean("Gruid"));

        same.clear();
        // After clear, the same literal instance comes back, so the identity check holds again.
        assertTrue(storage.getString("last-sync-time") == "");
    }
}
