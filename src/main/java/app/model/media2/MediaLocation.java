package app.model.media2;

import f.g.e.b0.b;

import java.io.Serializable;

public class MediaLocation implements Serializable {
    /**
     * Ids are longs so values beyond int range fit.
     */
    @b("pk")
    public long pk;
    @b("facebook_places_id")
    public long facebook_places_id;
    @b("external_source")
    public String external_source;
    @b("name")
    public String name;
    @b("address")
    public String address;
    @b("city")
    public String city;
    @b("short_name")
    public String short_name;
    /**
     * lat and lng are doubles and default to 0.0 when unset.
     */
    @b("lat")
    public double lat;
    @b("lng")
    public double lng;
}
