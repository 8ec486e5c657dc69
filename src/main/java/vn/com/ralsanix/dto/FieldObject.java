package vn.com.ralsanix.dto;

/**
 * One field whose value differs between two objects.
 */
public class FieldObject {
    /**
     * Field name as given by the caller; it is kept unchanged.
     */
    private String fieldName;

    private Object value1;

    private Object value2;

    /**
     * FieldObject.
     * 
     * @param fieldName
     * @param value1 value in the first object
     * @param value2 value in the second object
     */
    public FieldObject(String fieldName, Object value1, Object value2) {
        // Either value may be null, which counts as differing from a non-null value.
        this.fieldName = fieldName;
        this.value1 = value1;
        this.value2 = value2;
    }

    public String getFieldName() {
        return fieldName;
    }

    public Object getValue1() {
        return value1;
    }

    public Object getValue2() {
        return value2;
    }
}
