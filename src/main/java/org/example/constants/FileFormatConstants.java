/*
 * Shared string literals for file names and extensions, field separators, salary formatting, the
 * statistics header, and whitespace splitting; the private constructor keeps the class from being
 * instantiated.
 */
package org.example.constants;

public class FileFormatConstants {

    public static final String ERROR_LOG = "error.log";
    public static final String FILE_EXTENSION = ".sb";
    public static final String STRING_SEPARATOR = ",";
    /**
     * Formats with two decimal places, so 1234.5 becomes 1234.50 under a dot-decimal locale.
     */
    public static final String SALARY_FORMAT = "%.2f";
    public static final String CURRENT_DIRECTORY = ".";
    public static final String STAT_HEADER = "department, min, max, mid";
    public static final String EMPTY_STRING = "";
    public static final String SINGLE_SPACE = " ";
    public static final String MULTIPLE_WHITESPACES_REGEX = "\\s+";
    public static final String LINE_SEPARATOR = "\n";

    private FileFormatConstants() {}
}
