package com.belvetec.ang.dto

import com.belvetec.ang.dto.V2rayConfig.OutboundBean
import com.belvetec.ang.dto.V2rayConfig.OutboundBean.OutSettingsBean
import com.belvetec.ang.dto.V2rayConfig.OutboundBean.OutSettingsBean.ServersBean
import com.belvetec.ang.dto.V2rayConfig.OutboundBean.StreamSettingsBean

/** A stored server: its kind, subscription, name and outbound (a CUSTOM server keeps raw JSON instead). */
data class ServerConfig(
    /** Null when the stored kind is unknown to this build. */
    val configType: EConfigType? = null,
    var subscriptionId: String = "",
    val addedTime: Long = System.currentTimeMillis(),
    var remarks: String = "",
    var outboundBean: OutboundBean? = null,
    var psiphonBean: PsiphonBean? = null,
) {
    /** The outbound that carries the traffic. */
    val proxyOutbound: OutboundBean?
        get() = outboundBean

    companion object {
        /** An empty server of the kind, with the outbound parts its codec fills. */
        fun create(configType: EConfigType): ServerConfig = when (configType) {
            EConfigType.CUSTOM -> ServerConfig(configType)
            EConfigType.PSIPHON -> ServerConfig(configType, psiphonBean = PsiphonBean())
            else -> ServerConfig(
                configType,
                outboundBean = OutboundBean(
                    protocol = configType.name.lowercase(),
                    settings = OutSettingsBean(servers = if (configType == EConfigType.HTTP) listOf(ServersBean()) else null),
                    streamSettings = StreamSettingsBean(),
                ),
            )
        }
    }
}
