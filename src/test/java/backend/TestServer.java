package backend;

import android.os.Looper;

import com.calveria.apartment.v2.storage.AppPrefs;

import java.io.IOException;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend replacement for tests: started once per test sandbox (ApiUrls reads the address once),
 * with the app pointed at it through its own setting.
 */
public final class TestServer {

    private static Backend backend;

    public static synchronized Backend start() throws IOException {
        if (backend == null) {
            backend = Backend.start(0);
        }
        AppPrefs.setIpDiv(backend.baseUrl(), "apt");
        return backend;
    }

    /** runs the main looper until done holds (answers arrive on it from the network threads); fails after ~10 s */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!done.call()) {
            throw new AssertionError("timed out");
        }
    }
}
