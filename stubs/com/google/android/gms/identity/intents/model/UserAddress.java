// Stand-in for Google Play services' address parcel
// (com.google.android.gms.identity.intents.model.UserAddress), with the sixteen obfuscated fields
// the copied UserAddressCreator writes and reads, in its field-id order.
package com.google.android.gms.identity.intents.model;

public class UserAddress {
    public final int ˊ;
    public final String ˋ, ˎ, ˏ, ᐝ, ʻ, ʼ, ʽ, ͺ, ι, ʾ, ʿ, ˈ;
    public final boolean ˉ;
    public final String ˌ, ˍ;

    public UserAddress(int version, String f2, String f3, String f4, String f5, String f6, String f7,
            String f8, String f9, String f10, String f11, String f12, String f13, boolean f14,
            String f15, String f16) {
        ˊ = version;
        ˋ = f2; ˎ = f3; ˏ = f4; ᐝ = f5; ʻ = f6; ʼ = f7; ʽ = f8; ͺ = f9; ι = f10; ʾ = f11; ʿ = f12; ˈ = f13;
        ˉ = f14;
        ˌ = f15; ˍ = f16;
    }
}
