// Stand-in for Google Play services' obfuscated ad request parcel (com.google.android.gms.internal.av):
// the copied ad refresh task only passes it along.
package com.google.android.gms.internal;

public class av {
}
