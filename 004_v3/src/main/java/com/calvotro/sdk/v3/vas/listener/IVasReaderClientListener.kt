/*
 * Callback interface for connection, user-intervention and VAS read-timeout events; implementers
 * must define all six methods.
 */
package com.calvotro.sdk.v3.vas.listener

interface IVasReaderClientListener {
    fun onConnect()
    fun onDisconnect()
    fun onUserInterventionRequired()
    fun onUserInterventionCleared()
    fun onVasReadTimeout()
    fun onConnectFailed()
}
