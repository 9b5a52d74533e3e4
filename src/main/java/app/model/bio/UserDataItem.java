/*
 * Gson maps the JSON keys DataType and DataValue onto these two string fields.
 */
package app.model.bio;

public class UserDataItem {

    @com.google.gson.annotations.SerializedName("DataType")
    public String dataType;
    @com.google.gson.annotations.SerializedName("DataValue")
    public String dataValue;

}
