package com.fentavio.peltedor.data.managers.product

import androidx.annotation.Keep

/**
 * A product item of the brand; the product layer moves the one whose id matches its key first.
 */
@Keep
data class STRProductItem(
    val productId: String?
)
