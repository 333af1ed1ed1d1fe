/*
 * Connection types for status data; Gson uses the annotated names, so STATE_3G is written as "3g"
 * and STATE_WIFI as "wifi".
 */
package cz.talsator.annie2.messaging.model

import com.google.gson.annotations.SerializedName

enum class ConnectivityState {
    @SerializedName("edge")
    STATE_EDGE,
    @SerializedName("3g")
    STATE_3G,
    @SerializedName("lte")
    STATE_LTE,
    @SerializedName("5g")
    STATE_5G,
    @SerializedName("wifi")
    STATE_WIFI,
    @SerializedName("ethernet")
    STATE_ETHERNET,
    @SerializedName("unknown")
    STATE_UNKNOWN
}
