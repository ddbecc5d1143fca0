/*
 * Unchecked, so callers of Transport.send need not declare it; it signals a malformed or
 * mismatched reply.
 */
package cn.velraria.command;

/**
 * 门锁应答格式错误或与命令不符
 */
public class ProtocolException extends RuntimeException {

    public ProtocolException(String message) {
        super(message);
    }
}
