/*
 * Unchecked error for a lost connection or a missing reply, kept separate from ProtocolException's
 * format errors.
 */
package cn.velraria.command;

/**
 * 与门锁的连接失败、断开或无应答
 */
public class TransportException extends RuntimeException {

    public TransportException(String message) {
        super(message);
    }
}
