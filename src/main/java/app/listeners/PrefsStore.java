/*
 * Wraps the app-private SharedPreferences file named TinyDB. Every getter substitutes a fixed
 * default (false, 0, 0.0 or the empty string) for a missing key. Every writer opens its own editor
 * and commits one key with apply(), which updates memory at once and writes to disk in the
 * background. Integer and long lists are kept as one string joined with a fixed separator. The int
 * writers take the value before the key.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class PrefsStore {
    public final SharedPreferences prefs;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences("TinyDB", Context.MODE_PRIVATE);
    }

    public final boolean getBoolean(String key) {
        return this.prefs.getBoolean(key, false);
    }

    public final float getFloat(String key) {
        // A missing key reads as 0.0, never as a sentinel such as the -1111 that callers compare
        // against.
        return this.prefs.getFloat(key, 0.0F);
    }

    public final int getInt(String key) {
        return this.prefs.getInt(key, 0);
    }

    public final ArrayList<Integer> getIntegerList(String key) {
        // A missing or empty string splits into no parts, giving an empty list. Any part that is
        // not a decimal integer, such as "12a", throws NumberFormatException.
        String[] split = TextUtils.split(prefs.getString(key,""), "‚‗‚");
        ArrayList<String> stringArray = new ArrayList<>(Arrays.asList(split));
        ArrayList<Integer> intArray = new ArrayList<>();
        for (String aStringArray : stringArray) intArray.add(Integer.parseInt(aStringArray));
        return intArray;
    }

    public final ArrayList<Long> getLongList(String key) {
        String[] split = TextUtils.split(prefs.getString(key,""), "‚‗‚");
        ArrayList<String> longArray = new ArrayList<>(Arrays.asList(split));
        ArrayList<Long> longsArrayList = new ArrayList<>();
        for (String aStringArray : longArray) longsArrayList.add(Long.parseLong(aStringArray));
        return longsArrayList;
    }

    public final long getLong(String key) {
        return this.prefs.getLong(key, 0);
    }

    public final String getString(String key) {
        return this.prefs.getString(key, "");
    }

    public final void putBoolean2(String key, boolean defValue) {
        // A null key throws NullPointerException before anything is written.
        Objects.requireNonNull(key);
        this.prefs.edit().putBoolean(key, defValue).apply();
    }

    public final void putFloat2(String key, float defValue) {
        this.prefs.edit().putFloat(key, defValue).apply();
    }

    public final void putInt2(int defValue, String key) {
        this.prefs.edit().putInt(key, defValue).apply();
    }

    public final void putIntegerList(String key, ArrayList<Integer> intList) {
        Integer[] myIntList = intList.toArray(new Integer[ intList.size() ]);
        // Elements are written in their toString form, so [3, 14] becomes "3", the separator, then
        // "14", which getIntegerList splits back into the same list.
        this.prefs.edit().putString(key, TextUtils.join("‚‗‚", myIntList)).apply();
    }

    public final void putLongList(String key, ArrayList<Long> longsList) {
        Long[] myLongsList = longsList.toArray(new Long[ longsList.size() ]);
        this.prefs.edit().putString(key, TextUtils.join("‚‗‚", myLongsList)).apply();
    }

    public final void putLong2(String key, long defValue) {
        this.prefs.edit().putLong(key, defValue).apply();
    }

    public final void putString2(String key, String defValue) {
        // A null value throws NullPointerException before anything is written.
        Objects.requireNonNull(defValue);
        this.prefs.edit().putString(key, defValue).apply();
    }

    /** The forms most callers use; each writes as its "2" twin above does. */
    public final void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    public final void putInt(int value, String key) {
        putInt2(value, key);
    }

    public final void putLong(String key, long value) {
        putLong2(key, value);
    }

    public final void putString(String key, String value) {
        putString2(key, value);
    }
}
