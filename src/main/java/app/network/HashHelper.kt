package app.network

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class HashHelper {

    private fun toHex(bytes: ByteArray): String {
        val hexString = StringBuffer()


        for (i in bytes.indices) {
            var tmp: Int

            //high half of the byte first
            tmp = (bytes[i].toInt() and 0xf0) ushr 4
            //one hex digit per half
            for (j in 0..1) {
                // Append the Hexidecimals to the temporary String variable
                if (tmp in 0..9) hexString.append((0x30 + tmp).toChar()) else hexString.append(
                    (0x57 + tmp).toChar()
                )
                //Once out of the First Loop, assign the tmp value with the other half of the byte
                tmp = (bytes[i].toInt() and 0x0f)
            }
        }

        return hexString.toString()
    }

    fun md5(clearText: String): String {

        var digest: MessageDigest? = null
        try {
            digest = MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        try {
            digest!!.update(clearText.toByteArray(charset("iso-8859-1")), 0, clearText.length)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }


        // Create an array of bytes with the size of the hash (16 for MD5)
        val md5hash: ByteArray
        md5hash = digest!!.digest()
        return toHex(md5hash)

    }

    @Throws(NoSuchAlgorithmException::class)
    fun sha1(clearText: String): String {
        val digest = MessageDigest.getInstance("SHA-1")
        val encoding = Charset.forName("iso-8859-1")
        digest.update(clearText.toByteArray(encoding), 0, clearText.length)
        val sha1hash = digest.digest()
        return toHex(sha1hash)
    }

}
