/*
 * Holds the two record type labels; the class cannot be instantiated.
 */
package org.example.constants;

public class RecordTypeConstants {
    public static final String EMPLOYEE = "Employee";
    public static final String MANAGER = "Manager";

    private RecordTypeConstants() {}
}
