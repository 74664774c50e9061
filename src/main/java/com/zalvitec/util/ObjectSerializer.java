/*
 * Both directions use standard object streams with Base64 NO_WRAP, so the text has no line breaks
 * and must be decoded with the same flag. deserialize returns a plain Object, which the caller
 * must cast to the type that was stored.
 */
package com.zalvitec.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns a Serializable into text (Java serialization, then Base64) and back, for SharedPreferences.
 * Null, or an object that cannot be (de)serialized, gives null.
 */
public class ObjectSerializer {

    public static String serialize(Serializable obj) {
        if (obj == null)
            return null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(obj);
            // Closing flushes the object stream, so the byte array is complete before it is
            // encoded.
            out.close();
            // NO_WRAP yields one line; deserialize decodes with the same flag.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object deserialize(String str) {
        // An empty string is handled like null and returns null without decoding.
        if (str == null || str.length() == 0)
            return null;
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
            try {
                // A stored class that has since changed incompatibly throws here and ends in null
                // below.
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
