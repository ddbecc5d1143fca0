package backend;

/**
 * The device tests' view of the backend: the seeded private devices and shared resources, other
 * tenants' sessions and places in the queue, and time passing for a resource.
 */
public final class DeviceFixture {

    public static DeviceApi.Device device(State state, String id) {
        for (DeviceApi.Device d : DeviceApi.data(state).privateDevices) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    public static DeviceApi.Resource resource(State state, int resId) {
        for (DeviceApi.Resource r : DeviceApi.data(state).resources) {
            if (r.resId == resId) {
                return r;
            }
        }
        return null;
    }

    /** every resource free, nobody queueing */
    public static void reset(State state) {
        synchronized (state) {
            for (DeviceApi.Resource r : DeviceApi.data(state).resources) {
                r.using = null;
                r.queue.clear();
            }
        }
    }

    /** the person starts using the resource now for the seconds */
    public static void using(State state, int resId, String personId, int roomId, int seconds) {
        synchronized (state) {
            resource(state, resId).using = use(personId, roomId, seconds);
        }
    }

    /** the person joins the resource's queue now for the seconds */
    public static void queueing(State state, int resId, String personId, int roomId, int seconds) {
        synchronized (state) {
            resource(state, resId).queue.add(use(personId, roomId, seconds));
        }
    }

    /** the resource's session and queue as they are seconds later */
    public static void passes(State state, int resId, int seconds) {
        synchronized (state) {
            DeviceApi.Resource r = resource(state, resId);
            long shift = seconds * 1000L;
            if (r.using != null) {
                r.using.since -= shift;
            }
            for (DeviceApi.Use u : r.queue) {
                u.since -= shift;
                if (u.canUseSince != null) {
                    u.canUseSince -= shift;
                }
            }
        }
    }

    private static DeviceApi.Use use(String personId, int roomId, int seconds) {
        DeviceApi.Use use = new DeviceApi.Use();
        use.personId = personId;
        use.roomId = roomId;
        use.useSecond = seconds;
        use.since = System.currentTimeMillis();
        return use;
    }
}
