package cn.velraria.device;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the real model 04 BLE door lock (replaces the lock device reached over Bluetooth by
 * cn.velraria.command.Transport). Every address is in range; each lock keeps its state in memory:
 * open/locked (it locks itself again RELOCK_MS after opening), keypad passwords, battery, and an
 * operation log.
 *
 * It reads the packets Transport writes (0xA5 | code 2 | flags 1 | frames length 2 | frames |
 * checksum 1, frames = tag 1 + length 2 + data, big-endian) and answers with the same code:
 * - 0x03 open: frame 2 = key blob; reply frame 3 = result (LockErrorCode numbers)
 * - 0x0E power: reply frame 3 = raw power (4 bytes)
 * - 0x11 log: frame 1 direction (0 backward, 1 forward), frame 3 count, frame 4 start (records are
 *   numbered 1..n, 0xFFFFFFFF = newest); reply frames 1 lowest, 2 highest number, 3 total,
 *   4 remaining in the reading direction, 5 one frame per record
 * - 0x10 record: frame 1 = blob; reply frame 3 = result, frame 4 = the log record written
 * - a packet it can't read: code 0, frame 3 = 11; an unknown code: frame 3 = 15
 * The blobs come from the server as Base64 after "OPEN/", "SPWD/" or "DPWD/"; decoded they are text:
 * "OPEN,<mac>,<end epoch seconds>", "SPWD,<mac>,<password>,<end epoch seconds>",
 * "DPWD,<mac>,<password>".
 * A log record is 9 bytes: number (4), type (1: opened by app key, 2: password set, 3: password
 * deleted), time in epoch seconds (4).
 */
public class BleLockDevice {

    public static final long RELOCK_MS = 5000;

    private static final Map<String, BleLockDevice> LOCKS = new HashMap<>();

    private final String mac;
    private final List<byte[]> records = new ArrayList<>();
    private final Map<String, Long> passwords = new LinkedHashMap<>();
    private int rawPower = 610;
    private long openedAt = -1;

    private BleLockDevice(String mac) {
        this.mac = mac;
    }

    public static synchronized BleLockDevice connect(String mac) {
        String key = mac.toUpperCase();
        BleLockDevice device = LOCKS.get(key);
        if (device == null) {
            device = new BleLockDevice(key);
            LOCKS.put(key, device);
        }
        return device;
    }

    public synchronized boolean isOpen() {
        return openedAt >= 0 && System.currentTimeMillis() - openedAt < RELOCK_MS;
    }

    public synchronized boolean hasPassword(String password) {
        Long end = passwords.get(password);
        return end != null && end > now();
    }

    /**
     * One request packet in, one reply packet out.
     */
    public synchronized byte[] write(byte[] packet) {
        Map<Integer, List<byte[]>> frames = parse(packet);
        if (frames == null) {
            return reply(0, 3, new byte[]{11});
        }
        int code = ((packet[1] & 0xFF) << 8) | (packet[2] & 0xFF);
        switch (code) {
            case 0x03:
                return reply(code, 3, new byte[]{open(first(frames, 2))});
            case 0x0E:
                return reply(code, 3, int4(rawPower));
            case 0x11:
                return log(frames);
            case 0x10:
                return record(first(frames, 1));
            default:
                return reply(code, 3, new byte[]{15});
        }
    }

    private byte open(byte[] blob) {
        String[] f = blob(blob, "OPEN", 3);
        if (f == null) {
            return 1;
        }
        if (!mac.equalsIgnoreCase(f[1])) {
            return 12;
        }
        long end = seconds(f[2]);
        if (end < 0) {
            return 1;
        }
        if (end < now()) {
            return 3;
        }
        openedAt = System.currentTimeMillis();
        addRecord(1);
        return 0;
    }

    private byte[] record(byte[] blob) {
        String[] set = blob(blob, "SPWD", 4);
        String[] delete = blob(blob, "DPWD", 3);
        String[] f = set != null ? set : delete;
        int result;
        long end = set != null ? seconds(set[3]) : 0;
        if (f == null || end < 0) {
            result = 1;
        } else if (!mac.equalsIgnoreCase(f[1])) {
            result = 12;
        } else if (set != null && end < now()) {
            result = 3;
        } else if (delete != null && passwords.remove(f[2]) == null) {
            result = 7;
        } else {
            if (set != null) {
                passwords.put(f[2], end);
            }
            byte[] record = addRecord(set != null ? 2 : 3);
            return reply(0x10, 3, new byte[]{0}, 4, record);
        }
        return reply(0x10, 3, new byte[]{(byte) result});
    }

    private byte[] log(Map<Integer, List<byte[]>> frames) {
        byte[] direction = first(frames, 1);
        byte[] count = first(frames, 3);
        byte[] start = first(frames, 4);
        if (direction == null || count == null || start == null || start.length != 4) {
            return reply(0x11, 3, new byte[]{11});
        }
        long total = records.size();
        long position = ((start[0] & 0xFFL) << 24) | ((start[1] & 0xFF) << 16) | ((start[2] & 0xFF) << 8) | (start[3] & 0xFF);
        int n = count[0] & 0xFF;
        long low;
        long high;
        long remaining;
        if (direction[0] == 0) {
            high = Math.min(position, total);
            low = Math.max(1, high - n + 1);
            remaining = low - 1;
        } else {
            low = Math.max(position, 1);
            high = Math.min(total, low + n - 1);
            remaining = total - high;
        }
        List<Object> out = new ArrayList<>();
        if (low > high) {
            low = 0;
            high = 0;
        }
        out.add(1);
        out.add(int4((int) low));
        out.add(2);
        out.add(int4((int) high));
        out.add(3);
        out.add(int4((int) total));
        out.add(4);
        out.add(int4((int) remaining));
        if (low > 0) {
            for (long i = 0; i <= high - low; i++) {
                out.add(5);
                out.add(records.get((int) (direction[0] == 0 ? high - i : low + i) - 1));
            }
        }
        return reply(0x11, out.toArray());
    }

    private byte[] addRecord(int type) {
        byte[] record = new byte[9];
        System.arraycopy(int4(records.size() + 1), 0, record, 0, 4);
        record[4] = (byte) type;
        System.arraycopy(int4((int) now()), 0, record, 5, 4);
        records.add(record);
        return record;
    }

    /**
     * The fields of a server blob with the given operation and field count, or null.
     */
    private static String[] blob(byte[] blob, String operation, int fields) {
        if (blob == null) {
            return null;
        }
        String[] f = new String(blob, StandardCharsets.UTF_8).split(",");
        if (f.length != fields || !operation.equals(f[0])) {
            return null;
        }
        return f;
    }

    /**
     * Epoch seconds written in a blob, or -1 when the text is no number.
     */
    private static long seconds(String text) {
        return text.matches("\\d{1,18}") ? Long.parseLong(text) : -1;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static byte[] first(Map<Integer, List<byte[]>> frames, int tag) {
        List<byte[]> list = frames.get(tag);
        return list == null ? null : list.get(0);
    }

    /**
     * Frames of a well-formed request packet by tag, or null.
     */
    private static Map<Integer, List<byte[]>> parse(byte[] packet) {
        if (packet.length < 7 || packet[0] != (byte) 0xA5 || (packet[3] & 0x80) != 0) {
            return null;
        }
        int length = ((packet[4] & 0xFF) << 8) | (packet[5] & 0xFF);
        if (packet.length != length + 7 || packet[packet.length - 1] != sum(packet, packet.length - 1)) {
            return null;
        }
        Map<Integer, List<byte[]>> frames = new HashMap<>();
        int pos = 6;
        while (pos < 6 + length) {
            if (pos + 3 > 6 + length) {
                return null;
            }
            int size = ((packet[pos + 1] & 0xFF) << 8) | (packet[pos + 2] & 0xFF);
            if (pos + 3 + size > 6 + length) {
                return null;
            }
            List<byte[]> list = frames.get(packet[pos] & 0xFF);
            if (list == null) {
                list = new ArrayList<>();
                frames.put(packet[pos] & 0xFF, list);
            }
            list.add(Arrays.copyOfRange(packet, pos + 3, pos + 3 + size));
            pos += 3 + size;
        }
        return frames;
    }

    /**
     * A reply packet: tag and data alternate in tagsAndData.
     */
    private static byte[] reply(int code, Object... tagsAndData) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i < tagsAndData.length; i += 2) {
            byte[] data = (byte[]) tagsAndData[i + 1];
            body.write((Integer) tagsAndData[i]);
            body.write(data.length >> 8);
            body.write(data.length);
            body.write(data, 0, data.length);
        }
        byte[] packet = new byte[body.size() + 7];
        packet[0] = (byte) 0xA5;
        packet[1] = (byte) (code >> 8);
        packet[2] = (byte) code;
        packet[3] = (byte) 0x80;
        packet[4] = (byte) (body.size() >> 8);
        packet[5] = (byte) body.size();
        System.arraycopy(body.toByteArray(), 0, packet, 6, body.size());
        packet[packet.length - 1] = sum(packet, packet.length - 1);
        return packet;
    }

    private static byte sum(byte[] data, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += data[i];
        }
        return (byte) sum;
    }

    private static byte[] int4(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
