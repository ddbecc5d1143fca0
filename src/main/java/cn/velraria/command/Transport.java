/*
 * Turns a Command into one packet, exchanges it with the BLE device and converts the reply into a
 * typed response. send builds the packet with encode, takes the reply returned by device.write,
 * picks a response class by command type in newResponse, and lets decode check the header, length,
 * checksum, flag and code before copying each frame in. Once disconnect has been called, every
 * send throws TransportException; a failed check throws ProtocolException.
 */
package cn.velraria.command;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import cn.velraria.device.BleLockDevice;

/**
 * 与一把门锁的连接，同步收发命令。
 * 包格式（多字节大端）：
 * 0xA5 | 命令码 2 字节 | 标志 1 字节（bit0 写命令，bit7 应答） | 帧区长度 2 字节 | 帧区 | 校验 1 字节。
 * 帧区为若干帧：标签 1 字节 + 数据长度 2 字节 + 数据。校验为之前全部字节之和的低 8 位。
 * 应答的命令码与所答命令相同。
 */
public class Transport {

    static final byte HEAD = (byte) 0xA5;
    static final int FLAG_WRITE = 0x01;
    /**
     * Set by the lock on replies; decode rejects any packet that lacks it.
     */
    static final int FLAG_REPLY = 0x80;

    private BleLockDevice device;

    private Transport(BleLockDevice device) {
        this.device = device;
    }

    public static Transport create(Activity activity, String lockMac) {
        return new Transport(BleLockDevice.connect(lockMac));
    }

    /**
     * 发送命令并等待应答，返回对应的应答类型：OpenResp、PowerResp、Page、RecordResp，其他命令为 BaseResp2
     */
    public Command send(Command command) {
        if (device == null) {
            throw new TransportException("与门锁的连接已断开");
        }
        // The reply is the return value of write; a null value is treated as no reply at all.
        byte[] reply = device.write(encode(command));
        if (reply == null) {
            throw new TransportException("门锁无应答");
        }
        BaseResp2 response = newResponse(command);
        decode(reply, command.getCode(), response);
        return response;
    }

    public void disconnect() {
        device = null;
    }

    /**
     * Any command that is not listed gets a plain BaseResp2, so its frames are still filled in but
     * are read through the generic type.
     */
    private static BaseResp2 newResponse(Command command) {
        if (command instanceof OpenCommand) {
            return new OpenResp();
        }
        if (command instanceof PowerCommand) {
            return new PowerResp();
        }
        if (command instanceof LogCommand) {
            return new Page();
        }
        if (command instanceof RecordCommand) {
            return new RecordResp();
        }
        return new BaseResp2();
    }

    static byte[] encode(Command command) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Frame frame : command.frameBuilder.getFrames()) {
            body.write(frame.getTag());
            // Each frame is written as tag, two-byte big-endian length, then data. For example,
            // tag 1 with 3 data bytes encodes as 01 00 03 followed by the three bytes.
            body.write(ByteUtils.shortToBytes((short) frame.getData().length), 0, 2);
            body.write(frame.getData(), 0, frame.getData().length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(HEAD);
        out.write(ByteUtils.shortToBytes(command.getCode()), 0, 2);
        // Outgoing packets carry at most bit0; bit7 appears only on replies from the lock.
        out.write(command.isWrite() ? FLAG_WRITE : 0);
        out.write(ByteUtils.shortToBytes((short) body.size()), 0, 2);
        out.write(body.toByteArray(), 0, body.size());
        // The copy is one byte longer to make room for the checksum, which covers every earlier
        // byte. For example, command 0x10 with the write flag and an empty body is A5 00 10 01 00
        // 00, with checksum B6.
        byte[] packet = Arrays.copyOf(out.toByteArray(), out.size() + 1);
        packet[packet.length - 1] = checksum(packet, packet.length - 1);
        return packet;
    }

    /**
     * 校验应答包并把帧填入 response
     */
    static void decode(byte[] packet, short code, BaseResp2 response) {
        // Seven bytes is the smallest valid reply: six header bytes plus the checksum, with an
        // empty frame area.
        if (packet.length < 7 || packet[0] != HEAD) {
            throw new ProtocolException("应答格式错误");
        }
        int length = readShort(packet, 4);
        // The declared frame-area length plus the 7 fixed bytes must equal the packet size
        // exactly. For example, a length of 5 requires a 12-byte packet.
        if (packet.length != length + 7) {
            throw new ProtocolException("应答长度错误：" + packet.length);
        }
        if (packet[packet.length - 1] != checksum(packet, packet.length - 1)) {
            throw new ProtocolException("应答校验错误");
        }
        short replyCode = (short) readShort(packet, 1);
        // A reply must carry bit7 and echo the code that was sent. A packet that echoes the code
        // without the reply flag is also rejected.
        if ((packet[3] & FLAG_REPLY) == 0 || replyCode != code) {
            throw new ProtocolException("应答与命令不符：" + replyCode);
        }
        response.setCode(replyCode);
        int pos = 6;
        int end = 6 + length;
        while (pos < end) {
            // Each frame needs its 3 header bytes and its declared data to fit inside the frame
            // area. This keeps readShort and copyOfRange from reading into the checksum. For
            // example, with end 10, a frame starting at pos 8 is rejected because 8 + 3 > 10.
            if (pos + 3 > end || pos + 3 + readShort(packet, pos + 1) > end) {
                throw new ProtocolException("帧长度错误");
            }
            int size = readShort(packet, pos + 1);
            // Frame data is copied out of the packet, and a repeated tag is appended in arrival
            // order.
            response.frameBuilder.putFrame(packet[pos], Arrays.copyOfRange(packet, pos + 3, pos + 3 + size));
            pos += 3 + size;
        }
    }

    private static int readShort(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
    }

    /**
     * Summing signed bytes gives the same low 8 bits as summing unsigned ones, so the cast yields
     * the sum modulo 256.
     */
    static byte checksum(byte[] data, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += data[i];
        }
        return (byte) sum;
    }
}
