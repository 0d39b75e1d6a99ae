package com.privavel.mytv;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import Healper.ApplicationPreferences;
import backend.BackendServer;

/** A test of the app with the backend replacement started for it and the app pointed at it (API_CHANGE). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    BackendServer server;
    Context ctx;

    @Before
    public void startBackend() throws Exception {
        // Port 0 gives each test its own free port and a fresh server.
        server = BackendServer.start(0);
        ctx = RuntimeEnvironment.getApplication();
        // Set before any screen starts, so every request goes to this server.
        ApplicationPreferences.setValue("API_CHANGE", server.url(), ctx);
    }

    @After
    public void stopBackend() {
        // Runs even when the test fails.
        server.stop();
    }
}
