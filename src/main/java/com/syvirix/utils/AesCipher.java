/*
 * Encrypts strings into Base64 text and decrypts Base64 text back into raw bytes, using AES in ECB
 * mode with the key string's bytes as the key. The cipher is created without padding, so encrypt
 * space-pads its input to a 32-byte multiple itself. decrypt returns the padded bytes as they are,
 * leaving the trailing spaces for the caller to strip. Both methods re-initialize the one shared
 * Cipher on every call, so an instance must not be used from two threads at once.
 */
package com.syvirix.utils;

import android.util.Base64;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
   private String key;
   private SecretKeySpec keySpec;
   private Cipher cipher;

   public AesCipher(String key) {
      this.key = key;
      // getBytes uses the platform default charset. AES accepts only 16, 24 or 32-byte keys, and a
      // wrong length fails at cipher.init.
      this.keySpec = new SecretKeySpec(key.getBytes(), "AES");
      try {
         this.cipher = Cipher.getInstance("AES/ECB/NoPadding");
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
      } catch (NoSuchPaddingException e) {
         e.printStackTrace();
      }
   }

   // Pads with spaces up to the next multiple of 32 bytes
   private static String padToBlockSize(String src) {
      // Counts bytes, not chars, and an input already at a multiple still gains a full block: 10
      // bytes get 22 spaces, while 32 bytes get 32 spaces for 64 in total.
      int res = src.getBytes().length % 32;
      res = 32 - res;
      for(int i = 0; i < res; i++) {
         src += ' ';
      }
      return src;
   }

   public byte[] decrypt(String src) throws Exception {
      if(src == null || src.length() == 0) {
         throw new Exception("Empty string");
      }
      // Base64.DEFAULT also accepts the line breaks that encrypt's DEFAULT output contains.
      byte[] decodedValue = Base64.decode(src.getBytes(), Base64.DEFAULT);
      try {
         cipher.init(Cipher.DECRYPT_MODE, keySpec);
         byte[] decryptedVal = cipher.doFinal(decodedValue);
         return decryptedVal;
      } catch (Exception e) {
         // Any failure, such as a bad key length or input not a multiple of 16 bytes, is rethrown
         // with only its message kept.
         throw new Exception("[decrypt] " + e.getMessage());
      }
   }

   public String encrypt(String src) throws Exception {
      if(src == null || src.length() == 0) {
         throw new Exception("Empty string");
      }
      byte[] encryptedVal = new byte[0];
      try
      {
         cipher.init(Cipher.ENCRYPT_MODE, keySpec);
         encryptedVal = cipher.doFinal(padToBlockSize(src).getBytes());
      }
      catch(Exception e)
      {
         throw new Exception("[encrypt] " + e.getMessage());
      }
      String enryptedStr = null;
      try
      {
         // Base64.DEFAULT inserts a line break every 76 output characters.
         enryptedStr = Base64.encodeToString(encryptedVal, Base64.DEFAULT);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      return enryptedStr;
   }
}
