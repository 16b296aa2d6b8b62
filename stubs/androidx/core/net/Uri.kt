// Stand-in for AndroidX core-ktx's Uri extensions (androidx.core.net), which cannot be had here.
package androidx.core.net

import android.net.Uri

fun String.toUri(): Uri = Uri.parse(this)
