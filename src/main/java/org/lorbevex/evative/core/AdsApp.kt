/*
 * Holds one advertised app entry; @Keep spares it from code shrinking.
 */
package org.lorbevex.evative.core

import androidx.annotation.Keep

@Keep
data class AdsApp(val title: String, val imageUrl: String?, val url: String)
