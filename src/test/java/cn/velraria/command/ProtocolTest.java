/*
 * Tests the lock protocol layer. It checks Transport.encode and decode against fixed packets, and
 * drives a Transport created for one MAC address to open the lock, page through its log with
 * PageScanner and sync a password. It also checks that decode rejects altered replies with
 * ProtocolException. The paging test depends on order: the seven opens must run first so the log
 * holds records 1 to 7 before any page is read, and the password set then becomes record 8.
 */
package cn.velraria.command;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import cn.velraria.device.BleLockDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class ProtocolTest {

    /**
     * Turns each pair of hex digits into one byte, so "A5" gives 165, cast to -91; an odd trailing
     * digit is dropped because length / 2 rounds down.
     */
    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * Commands take their key string as these UTF-8 bytes.
     */
    private static byte[] blob(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Returns a deadline in epoch seconds as a decimal string: at 1000000 s now, until(60) gives
     * "1000060", and until(-60) gives a time already passed.
     */
    private static String until(long secondsFromNow) {
        return String.valueOf(System.currentTimeMillis() / 1000 + secondsFromNow);
    }

    /**
     * Reads the int at offset 0 of the entry's data, which these tests compare with record numbers
     * counting up from 1.
     */
    private static int number(Page.PageEntry entry) {
        return ByteUtils.bytesToInt(entry.getData(), 0);
    }

    @Test
    public void commandsEncodeToPackets() {
        // 头 A5，码 0011，读命令，帧区 0x14 字节：方向 0、偏移低 16 位、条数 5、偏移 4 字节；校验为各字节和
        assertEquals("A5001100001401000100020002FFFF03000105040004FFFFFFFFDB",
                ByteUtils.bytesToString(Transport.encode(LogCommand.createBackward(0xFFFFFFFFL, (short) 5)), ""));
        // 写命令，帧 1 为 16 字节 ID，帧 2 为密钥串
        byte[] open = Transport.encode(new OpenCommand(new byte[]{0x41, 0x42}));
        // The packet must match the expected string byte for byte as bytesToString renders it,
        // checksum included.
        assertEquals("A5000301001801001000000000000000000000000000000000020002414259",
                ByteUtils.bytesToString(open, ""));
    }

    @Test
    public void responsesDecodeByTag() {
        PowerResp power = new PowerResp();
        // decode is given the code to expect, 0x0E, and fills power from the packet.
        Transport.decode(hex("A5000E8000070300040000022669"), (short) 0x0E, power);
        assertEquals(0x0E, power.getCode());
        assertEquals(50, power.getPower());

        OpenResp open = new OpenResp();
        // The same call shape serves a different code and response type, here 3 with OpenResp.
        Transport.decode(hex("A500038000040300010535"), (short) 3, open);
        assertEquals(5, open.readResultByte());
    }

    @Test
    public void pagesThroughTheLockLog() {
        String mac = "11:22:33:44:55:01";
        // The null first argument is accepted here; every later send in this test goes to the one
        // lock at this MAC, so its log records accumulate.
        Transport transport = Transport.create(null, mac);
        for (int i = 0; i < 7; i++) {
            // Each open whose deadline is 60 s ahead returns 0 and adds one log record.
            OpenResp resp = (OpenResp) transport.send(new OpenCommand(blob("OPEN," + mac + "," + until(60))));
            assertEquals(0, resp.readResultByte());
        }
        OpenResp expired = (OpenResp) transport.send(new OpenCommand(blob("OPEN," + mac + "," + until(-60))));
        // A deadline 60 s in the past yields 3; the later reads find only 7 records, so this
        // failed open added none.
        assertEquals(3, expired.readResultByte());

        // 从最新一条倒序读 12 条：锁里只有 7 条，按 5、2 两页读完后停止
        Page.PageEntry[] back = PageScanner.readPages(transport, 0xFFFFFFFFL, (short) 12, null);
        assertEquals(7, back.length);
        // Backward reads return the newest record first: back[0] is record 7 and back[6] is record
        // 1.
        for (int i = 0; i < 7; i++) {
            assertEquals(7 - i, number(back[i]));
        }
        // 从 0 起正序读 3 条
        Page.PageEntry[] forward = PageScanner.readPages(transport, 0, (short) 3, null);
        assertEquals(3, forward.length);
        assertEquals(1, number(forward[0]));
        assertEquals(3, number(forward[2]));

        // 过滤器在首页即停止，首页的剩余条数为 2
        final long[] remaining = new long[1];
        // Returning true from accept ends the scan after that page; the one-element array lets the
        // anonymous class record getRemaining, because it can only capture effectively final
        // locals.
        Page.PageEntry[] first = PageScanner.readPages(transport, 0xFFFFFFFFL, (short) 12, new PageScanner.PageFilter() {
            @Override
            public boolean accept(Page page) {
                remaining[0] = page.getRemaining();
                return true;
            }
        });
        // Five entries is the first page of the 5-and-2 split, and 2 of the 7 records were left
        // unread.
        assertEquals(5, first.length);
        assertEquals(2, remaining[0]);

        // 同步长期密码：成功时回传新写入的记录（第 8 条），删除不存在的密码得 7
        RecordResp set = (RecordResp) transport.send(new RecordCommand(blob("SPWD," + mac + ",123456," + until(3600))));
        assertEquals(0, set.readResultByte());
        // The data holds the new record's number, 8, which follows the seven open records.
        assertEquals(8, ByteUtils.bytesToInt(set.getData(), 0));
        RecordResp delete = (RecordResp) transport.send(new RecordCommand(blob("DPWD," + mac + ",654321")));
        assertEquals(7, delete.readResultByte());
        // A failed record command carries no data, so getData returns null.
        assertNull(delete.getData());
    }

    @Test
    public void malformedRepliesThrowProtocolException() {
        // The device's reply to a power request at this MAC serves as the unaltered baseline.
        byte[] reply = BleLockDevice.connect("11:22:33:44:55:02").write(Transport.encode(new PowerCommand()));
        // Decoding the untouched reply must succeed, so any exception below comes from the single
        // change made to each copy.
        Transport.decode(reply, (short) 0x0E, new PowerResp());

        byte[] badSum = reply.clone();
        // Incrementing the last byte breaks the checksum.
        badSum[badSum.length - 1]++;
        byte[] badLength = reply.clone();
        // Byte 5 is incremented without adjusting the last byte.
        badLength[5]++;
        byte[] otherCode = reply.clone();
        otherCode[2] = 0x03;
        // Byte 2 becomes 0x03 and the last byte moves by the same difference, so a byte-sum
        // checksum still matches and only the mismatch with the expected code 0x0E remains.
        otherCode[otherCode.length - 1] += 0x03 - 0x0E;
        // Each variant is decoded into a fresh PowerResp; fail() runs only if decode returns
        // normally, and ProtocolException is caught as the expected outcome.
        for (byte[] packet : new byte[][]{badSum, badLength, otherCode}) {
            try {
                Transport.decode(packet, (short) 0x0E, new PowerResp());
                fail();
            } catch (ProtocolException expected) {
            }
        }
    }
}
