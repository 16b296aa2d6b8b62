// Stand-in for AndroidX Preference (androidx.preference), which cannot be had here. The app only
// names the type (as the bound of SummaryProvider); no member of it is used.
package androidx.preference;

public class Preference {
}
