/*
 * Groups the immutable sets that define which option keys exist, which of them take a value and
 * which values --sort, --order and --output allow, each set paired with a message listing the same
 * choices.
 */
package org.example.constants;

import java.util.Set;

/**
 * Argument keys and values accepted by the parser, with the messages that list them.
 */
public class ParserConstants {
    public static final Set<String> ALLOWED_ARGS =
            Set.of("--sort", "-s", "--order", "--stat", "--output", "-o", "--path");
    /**
     * Every allowed key except --stat, which makes --stat the only key that stands without a
     * value.
     */
    public static final Set<String> REQUIRED_VALUE_ARGS =
            Set.of("--sort", "-s", "--order", "--output", "-o", "--path");
    public static final Set<String> SORT_FIELDS = Set.of("name", "salary");
    public static final Set<String> ORDER_VALUES = Set.of("asc", "desc");
    public static final Set<String> OUTPUT_MODES = Set.of("console", "file");

    public static final String ALLOWED_ARGS_MESSAGE =
            "Допустимые параметры: --sort (-s), --order, --stat, --output (-o), --path";
    public static final String ALLOWED_SORT_FIELDS_MESSAGE = "Допустимые значения --sort: name, salary";
    public static final String ALLOWED_ORDER_VALUES_MESSAGE = "Допустимые значения --order: asc, desc";
    public static final String ALLOWED_OUTPUT_MODES_MESSAGE = "Допустимые значения --output: console, file";

    /**
     * Private so the holder is never instantiated.
     */
    private ParserConstants() {}
}
