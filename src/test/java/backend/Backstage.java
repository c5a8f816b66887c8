package backend;

import java.util.ArrayList;
import java.util.List;

/** Test access to backend stand-in data that has no public hook: published version, received feedback. */
public final class Backstage {
    private Backstage() {}

    /** The operator publishes a new app version. */
    public static void publishVersion(BackendServer server, String versionNo, int versionCode) {
        synchronized (server.store()) {
            server.store().version.put("versionNo", versionNo);
            server.store().version.put("versionCode", versionCode);
        }
    }

    /** Feedback received: {userId, remark, contact, versionNo, time} rows. */
    public static List<String[]> feedback(BackendServer server) {
        synchronized (server.store()) {
            return new ArrayList<>(server.store().feedback);
        }
    }
}
