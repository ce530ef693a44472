/*
 * Holds a mutable status flag with an optional url, kept through shrinking.
 */
package org.lorbevex.evative.core

import androidx.annotation.Keep

@Keep
data class CheckData(var status: Boolean, var url: String?)
