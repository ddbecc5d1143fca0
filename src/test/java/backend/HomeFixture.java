/*
 * Seeds the backend's rental state for home tests, reads it back, and sends app-style form posts
 * to the backend. tenant creates two rooms and two approved general-rent leases for one person,
 * and marks that person as holder of the first lease only. room and lease each return early when a
 * matching record already exists, so repeated calls leave a single copy. The read helpers scan
 * HomeApi's request and advice lists. cancel and rate go through post, which returns the reply's
 * message field.
 */
package backend;

import com.calveria.apartment.v2.constant.ContractRequestStatus;
import com.calveria.apartment.v2.constant.ContractType;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The home tests' tenant: a signed lease (rent area) on a room offering clean and repair, and a
 * share of the lease of a second room offering repair only. Added once per backend.
 */
public final class HomeFixture {

    /**
     * Rooms are added before the leases that refer to them; holder is true for room and false for
     * sharedRoom.
     */
    public static void tenant(State state, String personId, int room, int sharedRoom) {
        room(state, room, "3", "8号楼", "1502", Arrays.asList("1031001", "1031002"));
        room(state, sharedRoom, "1", "2号楼", "1101-A", Collections.singletonList("1031002"));
        lease(state, personId, room, true);
        lease(state, personId, sharedRoom, false);
    }

    /**
     * The room id is the only key: an existing room with the same id is kept as it is, even if its
     * building, number or ticket types differ.
     */
    private static void room(State state, int roomId, String roomType, String building, String roomNo, List<String> tickets) {
        if (RentApi.room(state, roomId) != null) {
            return;
        }
        RentApi.RentRoom room = new RentApi.RentRoom();
        room.roomId = roomId;
        room.roomType = roomType;
        room.orgId = 90670;
        room.orgName = "阳光公寓";
        room.communityName = "望京公寓";
        room.address = "望京街10号";
        room.buildingNo = building;
        room.unitNo = "1单元";
        room.roomNo = roomNo;
        // The list is stored as passed, not copied, so the caller's list becomes the room's.
        room.supportTicketTypes = tickets;
        room.handlerName = "吴管家";
        room.handlerMobile = "13900000307";
        RentApi.rooms(state).add(room);
    }

    /**
     * Looks up an existing lease by person and room together, and adds nothing when one is found.
     */
    private static void lease(State state, String personId, int roomId, boolean holder) {
        if (RentApi.lease(state, personId, roomId) != null) {
            return;
        }
        RentApi.Contract lease = new RentApi.Contract();
        // Ids come from the state's shared counter and are narrowed from long to int.
        lease.id = (int) state.nextId();
        lease.personId = personId;
        lease.roomId = roomId;
        lease.type = ContractType.RENT_GENERAL.getCode();
        lease.status = ContractRequestStatus.APPROVE.getCode();
        lease.formType = 1;
        lease.startTime = "2026-03-01 00:00:00";
        lease.endTime = "2027-02-28 23:59:59";
        lease.rentTerm = 12;
        lease.payTerm = 3;
        lease.rent = 7600;
        lease.deposit = 7600;
        // Separates the lease the person holds from the one the person only shares.
        lease.holder = holder;
        RentApi.contracts(state).add(lease);
    }

    /**
     * True whenever any lease links the person to the room, whether or not the person is its
     * holder.
     */
    public static boolean livesIn(State state, String personId, int roomId) {
        return RentApi.lease(state, personId, roomId) != null;
    }

    public static List<HomeApi.ServiceRequest> requests(State state) {
        return HomeApi.requests(state);
    }

    public static List<HomeApi.Advice> advices(State state) {
        return HomeApi.advices(state);
    }

    /**
     * Counts only advices that match both person and room; for example, advices for (p, room), (p,
     * room) and (p, sharedRoom) give 2 for room.
     */
    public static int advicesOf(State state, String personId, int roomId) {
        int n = 0;
        for (HomeApi.Advice a : HomeApi.advices(state)) {
            if (a.personId.equals(personId) && a.roomId == roomId) {
                n++;
            }
        }
        return n;
    }

    /**
     * Linear search by task id that returns null when nothing matches.
     */
    public static HomeApi.ServiceRequest request(State state, long taskId) {
        for (HomeApi.ServiceRequest r : HomeApi.requests(state)) {
            if (r.taskId == taskId) {
                return r;
            }
        }
        return null;
    }

    /** the server's message on a cancel by the person (empty on success) */
    public static String cancel(Backend backend, String personId, long taskId) throws IOException {
        // Values are concatenated unescaped, so the ids must contain no & or = characters.
        return post(backend, "request/cancel", "customerId=" + personId + "&requestId=" + taskId);
    }

    public static String rate(Backend backend, String personId, String flowInstanceId) throws IOException {
        // Sends commentType 5 with empty content as the rating.
        return post(backend, "flow/comment", "customerId=" + personId + "&flowInstanceId=" + flowInstanceId + "&commentType=5&content=");
    }

    /** posts a form as the app does (no ticket) and answers the reply's message */
    private static String post(Backend backend, String path, String form) throws IOException {
        // The address is baseUrl, API_BASE and path joined with no separator added between them.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + Backend.API_BASE + path).openConnection();
        // Enabling output makes HttpURLConnection send a POST instead of a GET.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        // The form is written and the stream closed before the reply is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an error status, so a failing HTTP status surfaces
        // as that exception rather than as a message.
        try (InputStream in = connection.getInputStream()) {
            JsonObject reply = State.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            // If the reply has no message field, get returns null and getAsString throws
            // NullPointerException.
            return reply.get("message").getAsString();
        }
    }
}
