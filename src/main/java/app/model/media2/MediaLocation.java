/*
 * Describes a place by numeric ids, name, address, city and short name, plus coordinates, with
 * Gson mapping each field from its annotated JSON key.
 */
package app.model.media2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaLocation implements Serializable {
    @SerializedName("pk")
    public long pk;
    @SerializedName("facebook_places_id")
    public long facebook_places_id;
    @SerializedName("external_source")
    public String external_source;
    @SerializedName("name")
    public String name;
    @SerializedName("address")
    public String address;
    @SerializedName("city")
    public String city;
    @SerializedName("short_name")
    public String short_name;
    /**
     * If a coordinate key is absent, Gson leaves that double at 0.0.
     */
    @SerializedName("lat")
    public double lat;
    @SerializedName("lng")
    public double lng;
}
