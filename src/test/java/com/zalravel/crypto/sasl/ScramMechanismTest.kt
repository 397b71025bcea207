package com.zalravel.crypto.sasl

import android.util.Base64
import app.avatar.Account2
import jid.Jid
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.SecureRandom

@RunWith(RobolectricTestRunner::class)
class ScramMechanismTest {
    /** The length of the client proof that the mechanism answers a server-first message with. */
    private fun proofLength(mechanism: ScramMechanism): Int {
        val first = String(Base64.decode(mechanism.clientFirstMessage, Base64.DEFAULT))
        val nonce = first.substringAfter("r=")
        val serverFirst = "r=${nonce}server,s=${Base64.encodeToString("salt".toByteArray(), Base64.NO_WRAP)},i=4096"
        val response = String(Base64.decode(mechanism.getResponse(Base64.encodeToString(serverFirst.toByteArray(), Base64.NO_WRAP)), Base64.DEFAULT))
        return Base64.decode(response.substringAfter(",p="), Base64.DEFAULT).size
    }

    @Test
    fun eachMechanismHashesWithItsOwnAlgorithmWhenBothAreInUse() {
        val account = Account2(Jid.fromString("5550001@localhost"), "secret")
        val sha1 = ScramSha1Mechanism(null, account, SecureRandom())
        val sha256 = ScramSha256Mechanism(null, account, SecureRandom())
        assertEquals(20, proofLength(sha1))
        assertEquals(32, proofLength(sha256))
    }
}
