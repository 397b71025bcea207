/*
 * Opens a TCP connection to a SOCKS5 proxy and asks it, with no authentication, to connect to a
 * host name and port. It returns the socket as a tunnel once the proxy reports success. connect
 * reaches the proxy and then runs handshake, and connectLocal aims at the loopback proxy on port
 * 9050.
 */
package com.zalravel.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

public abstract class SocksSocketFactory {
    public static Socket connectLocal(String dst, int port) throws IOException {
        return connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), 9050), dst, port);
    }

    public static Socket connect(InetSocketAddress socksAddr, String dst, int port) throws IOException {
        Socket socket = new Socket();
        try {
            // The connect timeout is 90000 ms, or 90 seconds, and any failure to reach the proxy
            // surfaces as SocksProxyNotFoundException.
            socket.connect(socksAddr, 90000);
        } catch (IOException e) {
            throw new SocksProxyNotFoundException();
        }
        handshake(socket, dst, port);
        return socket;
    }

    public static void handshake(Socket socket, String dst, int port)  throws IOException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();

        // Greeting: SOCKS 5, one method offered, no authentication
        out.write(new byte[] {0x05, 0x01, 0x00});
        in.read(new byte[2]);

        // Send host length, host and port
        byte[] host = dst.getBytes();
        // The request is 4 header bytes, 1 length byte, the host bytes and 2 port bytes, so a
        // 3-byte host needs 10 bytes.
        ByteBuffer buf = ByteBuffer.allocate(host.length + 7);
        // Version 5, CONNECT, reserved, address type domain name
        buf.put(new byte[] {0x05, 0x01, 0x00, 0x03});
        buf.put((byte) host.length);
        buf.put(host);
        // ByteBuffer writes big-endian by default, which is the network order the port field
        // needs.
        buf.putShort((short) port);
        out.write(buf.array());

        // Receiving final response
        int hostLen = host.length;
        byte[] y = new byte[hostLen + 7];
        in.read(y);
        // Byte 1 of the reply is the proxy's status, and any value other than 0 throws
        // SocksReplyException.
        if (y[1] != 0x00) throw new SocksReplyException();
    }

    public static class SocksProxyNotFoundException extends IOException {
    }

    static class SocksReplyException extends IOException {
    }
}
