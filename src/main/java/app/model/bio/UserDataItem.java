package app.model.bio;

/**
 * Holds one type and value pair; both fields start null.
 */
public class UserDataItem {

    @f.g.e.b0.b("DataType")
    public String dataType;
    @f.g.e.b0.b("DataValue")
    public String dataValue;

}
