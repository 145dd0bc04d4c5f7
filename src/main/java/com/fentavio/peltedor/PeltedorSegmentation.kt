package com.fentavio.peltedor

import androidx.annotation.Keep

/**
 * Segments of a brand's users that the SDK works with; null when no segmentation is set.
 */
@Keep
data class PeltedorSegmentation(
    val segments: Set<String>?
)
