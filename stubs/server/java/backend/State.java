package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The backend's data, kept in memory, seeded from seed.json. Each top-level key of the seed is a
 * section an area reads once into its own types with section(key, type) and then changes in place.
 * Handlers run one at a time under this object's lock.
 */
public class State {

    static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls().create();

    private final JsonObject seed;
    private final Map<String, Object> sections = new HashMap<>();
    /** ticket -> session */
    private final Map<String, Session> sessions = new HashMap<>();
    private long nextId;
    /** how long a ticket lives after log-in */
    public long ticketTtlMillis;

    private static class Session {
        final Customer customer;
        final long expiresAt;

        Session(Customer customer, long expiresAt) {
            this.customer = customer;
            this.expiresAt = expiresAt;
        }
    }

    State(InputStream seedJson) {
        seed = GSON.fromJson(new InputStreamReader(seedJson, StandardCharsets.UTF_8), JsonObject.class);
        nextId = seed.has("nextId") ? seed.get("nextId").getAsLong() : 10000;
        ticketTtlMillis = (seed.has("ticketTtlMinutes") ? seed.get("ticketTtlMinutes").getAsLong() : 30L * 24 * 60) * 60000;
    }

    /**
     * The seed section under key as the given type, read once; later calls return the same
     * (mutable) object. A missing section is null.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T section(String key, Type type) {
        if (!sections.containsKey(key)) {
            sections.put(key, GSON.fromJson(seed.get(key), type));
        }
        return (T) sections.get(key);
    }

    /** a section that is a list of type */
    public <T> List<T> list(String key, Class<T> type) {
        return section(key, TypeToken.getParameterized(List.class, type).getType());
    }

    /** a new id for a created record */
    public long nextId() {
        return nextId++;
    }

    public List<Customer> customers() {
        return list("customers", Customer.class);
    }

    public Customer customer(String personId) {
        for (Customer c : customers()) {
            if (c.personId.equals(personId)) {
                return c;
            }
        }
        return null;
    }

    public Customer customerByMobile(String mobile) {
        for (Customer c : customers()) {
            if (c.mobile.equals(mobile)) {
                return c;
            }
        }
        return null;
    }

    public String issueTicket(Customer customer) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        sessions.put(ticket, new Session(customer, System.currentTimeMillis() + ticketTtlMillis));
        return ticket;
    }

    /** the ticket's owner, or null for an unknown or expired ticket */
    public Customer sessionCustomer(String ticket) {
        Session session = sessions.get(ticket);
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            sessions.remove(ticket);
            return null;
        }
        return session.customer;
    }

    public void endSession(String ticket) {
        sessions.remove(ticket);
    }
}
