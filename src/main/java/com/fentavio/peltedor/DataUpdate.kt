/*
 * Setting segmentation, payload or user data reports these three in turn.
 */
package com.fentavio.peltedor

/**
 * The part of a PeltedorInit that changed, as reported to its onDataUpdate.
 */
enum class DataUpdate {
    PeltedorData,
    MomentsIDsData,
    UserDataUpdate
}
