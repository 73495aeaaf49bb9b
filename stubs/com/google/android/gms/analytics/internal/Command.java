// Stand-in for Google Analytics' hit command (com.google.android.gms.analytics.internal.Command):
// only named in the copied AnalyticsDispatcher interface.
package com.google.android.gms.analytics.internal;

public class Command {
}
