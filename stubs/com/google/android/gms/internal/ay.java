// Stand-in for Google Play services' obfuscated ad size parcel (com.google.android.gms.internal.ay):
// the copied ad tracker registry only passes it along.
package com.google.android.gms.internal;

public class ay {
}
