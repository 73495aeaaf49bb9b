// Stand-in for Google Play services' obfuscated ad state parcel (com.google.android.gms.internal.gs),
// with the five fields the copied StateCreator and AdInfo read and write.
package com.google.android.gms.internal;

public class gs {
    public final int ˊ;
    public final String ˋ;
    public final int ˎ;
    public final int ˏ;
    public final boolean ᐝ;

    public gs(int version, String url, int first, int second, boolean flag) {
        ˊ = version;
        ˋ = url;
        ˎ = first;
        ˏ = second;
        ᐝ = flag;
    }
}
