package com.syvirix.controls

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Turns a Serializable (a reply model, a list of ServiceList ...) into text that a preference can
 * hold, and back into the same object. toJson/fromJson and serialize/deserialize are the same
 * pair: the screens store with either and read with either.
 */
object ApiJsonConverter {

    @JvmStatic
    @Throws(IOException::class)
    fun serialize(obj: Serializable?): String {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(obj) }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun deserialize(text: String?): Any? {
        if (text.isNullOrEmpty()) return null
        try {
            ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use {
                return it.readObject()
            }
        } catch (e: ClassNotFoundException) {
            throw IOException(e)
        } catch (e: IllegalArgumentException) {
            throw IOException(e)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun toJson(obj: Serializable?): String = serialize(obj)

    @JvmStatic
    @Throws(IOException::class)
    fun fromJson(text: String?): Any? = deserialize(text)
}
