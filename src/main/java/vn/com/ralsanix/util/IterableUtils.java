package vn.com.ralsanix.util;

import java.util.ArrayList;
import java.util.List;

/** 
 * Class IterableUtils for convert
 * */
public class IterableUtils {
    /**
     * Convert iterable to list
     * @param iterable
     * @return
     */
    public static <T> List<T> toList(Iterable<T> iterable) {
        // Copies elements in iteration order into a new ArrayList; a null iterable throws
        // NullPointerException.
        List<T> tList = new ArrayList<T>();
        for (T t : iterable) {
            tList.add(t);
        }
        return tList;
    }
}
