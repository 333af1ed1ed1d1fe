/*
 * Lists device roles, and Gson maps each one to the lowercase name in its SerializedName.
 */
package cz.talsator.annie2.messaging.model

import com.google.gson.annotations.SerializedName

enum class Role
{
    @SerializedName( "master" ) MASTER,
    @SerializedName( "slave" ) SLAVE,
    @SerializedName( "undefined" ) UNDEFINED
}
