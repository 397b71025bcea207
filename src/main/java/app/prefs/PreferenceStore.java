/*
 * Wraps a SharedPreferences file with typed getters and setters, and picks either the default
 * preferences or a named private file at construction. Every write goes through an editor with
 * apply, so the in-memory value changes at once while the disk write happens in the background.
 * getSecureString and putSecureString Base64-encode the UTF-8 bytes of values for a fixed list of
 * keys and pass other keys straight through. Each method carries its own copy of that key list, so
 * the two lists must stay identical for a stored value to read back.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class PreferenceStore 
{
private final SharedPreferences preferences;

public PreferenceStore
	(
	Context context
	)
{
this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
}

/***************************************************************************************
* Use the default preferences when no file name is given.
****************************************************************************************
*/

public PreferenceStore
	(
	Context context
,	String  preferenceFile
	)
{
// TextUtils.isEmpty treats both null and "" as no file name.
if (TextUtils.isEmpty(preferenceFile))
	this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
else
	this.preferences = context.getSharedPreferences(preferenceFile,Context.MODE_PRIVATE);
}

public void clearAll()
{
// Removes every key in this preferences file, including keys that were not written through this
// class.
preferences.edit().clear().apply();
}

public boolean hasKey
	(
	String  key
	)
{
return(preferences.contains(key));
}

public boolean getBoolean
	(
	String  key
,	boolean defaultValue
	)
{
return(preferences.getBoolean(key,defaultValue));
}

public int getInt
	(
	String  key
,	int     defaultValue
	)
{
return(preferences.getInt(key,defaultValue));
}

public long getLong
	(
	String key
,	long   defaultValue
	)
{
return(preferences.getLong(key,defaultValue));
}

/***************************************************************************************
* Values of the listed keys are stored Base64-encoded.
****************************************************************************************
*/

public String getSecureString(String key,String defaultValue)
{
    // Keys match case-insensitively, so "str_password" is handled like "STR_PASSWORD".
    if (key.equalsIgnoreCase("STR_PASSWORD") || key.equalsIgnoreCase("SIP_PASSWORD") || key.equalsIgnoreCase("JabberIDMobileNo") || key.equalsIgnoreCase("JabberPassword") || key.equalsIgnoreCase("USER_ID") || key.equalsIgnoreCase("SIP_USER_ID") || key.equalsIgnoreCase("STR_UserID") || key.equalsIgnoreCase("CALLER_ID") || key.equalsIgnoreCase("SECURE_PIN") || key.equalsIgnoreCase("OUT_BOUND_CALLER_ID") || key.equalsIgnoreCase("CustomerCode") || key.equalsIgnoreCase("CustomerID") || key.equalsIgnoreCase("STR_CustomerID")|| key.equalsIgnoreCase("STR_IP"))
    {
        // Any exception, such as malformed Base64 or a null from a missing key with a null
        // default, falls through to the empty-string return below.
        try {
            // For a missing key the default itself is checked and decoded, so a default given for
            // these keys has to be empty or Base64 text.
            if (!preferences.getString(key, defaultValue).isEmpty()) {
                byte[] data = Base64.decode(preferences.getString(key, defaultValue), Base64.NO_WRAP);
                return new String(data, StandardCharsets.UTF_8);
            } else {
                return "";
            }

        } catch (Exception e) {
            new StringBuilder().append("getString: ").append(e.getMessage());
            e.printStackTrace();
        }
        return "";
    }else {
        return preferences.getString(key, defaultValue);
    }
}

public void remove2
	(
	String  key
	)
{
preferences.edit().remove(key).apply();
}

public void putBoolean
	(
	String  key
,	boolean value
	)
{
SharedPreferences.Editor editor = preferences.edit();
editor.putBoolean(key,value);
editor.apply();
}

public void putInt
	(
	String key
,	int    value
	)
{
SharedPreferences.Editor editor = preferences.edit();
editor.putInt(key,value);
editor.apply();
}

public void putLong
	(
	String key
,	long   value
	)
{
SharedPreferences.Editor editor = preferences.edit();

editor.putLong(key,value);

editor.apply();
}

/***************************************************************************************
* Non-empty values of the listed keys are stored Base64-encoded.
****************************************************************************************
*/

public void putSecureString
	(
	String key
,	String value
	)
{

    if (key.equalsIgnoreCase("STR_PASSWORD") || key.equalsIgnoreCase("SIP_PASSWORD") || key.equalsIgnoreCase("JabberIDMobileNo") || key.equalsIgnoreCase("JabberPassword") || key.equalsIgnoreCase("USER_ID") || key.equalsIgnoreCase("SIP_USER_ID") || key.equalsIgnoreCase("STR_UserID") || key.equalsIgnoreCase("CALLER_ID") || key.equalsIgnoreCase("SECURE_PIN") || key.equalsIgnoreCase("OUT_BOUND_CALLER_ID")|| key.equalsIgnoreCase("CustomerCode")|| key.equalsIgnoreCase("CustomerID")|| key.equalsIgnoreCase("STR_CustomerID")|| key.equalsIgnoreCase("STR_IP"))
    {
        if (!value.isEmpty()){
            // Example: "abc" becomes the UTF-8 bytes 61 62 63 and is stored as "YWJj";
            // Base64.DEFAULT also appends a line break.
            String encoded = Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, encoded);
            editor.apply();
        }else{
            // An empty value is stored unencoded, and getSecureString reads it back as an empty
            // string without decoding.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.apply();
        }


    }else{

        // Keys outside the list are stored as given.
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(key,value);
        editor.apply();

    }

}
}
