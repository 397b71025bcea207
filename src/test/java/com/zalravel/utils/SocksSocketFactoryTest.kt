package com.zalravel.utils

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import java.io.DataInputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class SocksSocketFactoryTest {
    @Test
    fun aConnectionThroughTheLocalProxyGreetsItThenAsksForTheHostAndPort() {
        // a SOCKS 5 proxy listening on loopback alone, as a local proxy does
        ServerSocket(9050, 1, InetAddress.getLoopbackAddress()).use { proxy ->
            val received = CompletableFuture<ByteArray>()
            thread {
                proxy.accept().use { client ->
                    client.soTimeout = 10000
                    val input = DataInputStream(client.getInputStream())
                    val greeting = ByteArray(3).also { input.readFully(it) }
                    client.getOutputStream().write(byteArrayOf(5, 0))
                    val request = ByteArray(19).also { input.readFully(it) }
                    client.getOutputStream().write(byteArrayOf(5, 0, 0, 3, 12) + "chat.example".toByteArray() + byteArrayOf(0x14, 0x66))
                    received.complete(greeting + request)
                    input.read()
                }
            }
            SocksSocketFactory.connectLocal("chat.example", 5222).close()
            val expected = byteArrayOf(5, 1, 0) + byteArrayOf(5, 1, 0, 3, 12) + "chat.example".toByteArray() + byteArrayOf(0x14, 0x66)
            assertArrayEquals(expected, received.get(20, TimeUnit.SECONDS))
        }
    }
}
