/*
 * Static, mutable category name and id shared process-wide, both null until assigned.
 */
package app.net;

import java.io.Serializable;

public class Constants implements Serializable{
    public static String categoryName=null;
    public static String categoryId=null;
}
