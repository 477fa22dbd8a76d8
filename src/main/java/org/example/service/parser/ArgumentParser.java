/*
 * Turns raw command-line tokens into a validated CommandLineArguments, throwing
 * IllegalArgumentException with a message at the first problem found. Tokens are first split into
 * an option-to-value map, then each option is checked in a fixed order, because order depends on
 * the sort field, and output mode and path depend on --stat and the chosen mode.
 */
package org.example.service.parser;

import java.util.HashMap;
import java.util.Map;

import org.example.constants.ParserConstants;
import org.example.model.CommandLineArguments;

public class ArgumentParser {

    public static CommandLineArguments parse(String[] args) {
        Map<String, String> params = parseArgsToMap(args);

        String sortField = parseSortField(params);
        String order = parseOrder(params, sortField);
        boolean statEnabled = params.containsKey("--stat");
        String outputMode = parseOutputMode(params, statEnabled);
        String outputPath = parseOutputPath(params, statEnabled, outputMode);

        return new CommandLineArguments(sortField, order, statEnabled, outputMode, outputPath);
    }

    /**
     * Each token must start with a dash and name an allowed option. Options that need a value must
     * have a non-blank one after the equals sign.
     */
    private static Map<String, String> parseArgsToMap(String[] args) {
        Map<String, String> map = new HashMap<>();

        for (String arg : args) {
            if (!arg.startsWith("-")) {
                throw new IllegalArgumentException("Неизвестный параметр: " + arg +
                        "\n" + ParserConstants.ALLOWED_ARGS_MESSAGE);
            }

            // Splitting at the first equals sign only keeps later ones in the value, so --path=a=b
            // gives key --path and value a=b.
            String[] parts = arg.split("=", 2);
            String key = parts[0];

            if (!ParserConstants.ALLOWED_ARGS.contains(key)) {
                throw new IllegalArgumentException("Неизвестный параметр: " + key +
                        "\n" + ParserConstants.ALLOWED_ARGS_MESSAGE);
            }

            if (ParserConstants.REQUIRED_VALUE_ARGS.contains(key) &&
                    (parts.length < 2 || parts[1].isBlank())) {
                throw new IllegalArgumentException("Параметр требует значение: " + key);
            }

            // Flags given without a value are stored as null; a repeated option keeps its last
            // value.
            map.put(key, parts.length > 1 ? parts[1] : null);
        }

        return map;
    }

    private static String parseSortField(Map<String, String> params) {
        // --sort takes precedence over -s when both are given; a null result means no sort was
        // requested.
        String sortField = params.getOrDefault("--sort", params.get("-s"));
        if (sortField != null && !ParserConstants.SORT_FIELDS.contains(sortField)) {
            throw new IllegalArgumentException("Неверное значение --sort: " + sortField +
                    "\n" + ParserConstants.ALLOWED_SORT_FIELDS_MESSAGE);
        }
        return sortField;
    }

    private static String parseOrder(Map<String, String> params, String sortField) {
        String order = params.get("--order");

        if (order != null) {
            if (sortField == null) {
                throw new IllegalArgumentException("--order допустим только при указании --sort");
            }

            if (!ParserConstants.ORDER_VALUES.contains(order)) {
                throw new IllegalArgumentException("Неверное значение --order: " + order +
                        "\n" + ParserConstants.ALLOWED_ORDER_VALUES_MESSAGE);
            }
        }

        return order;
    }

    private static String parseOutputMode(Map<String, String> params, boolean statEnabled) {
        // --output overrides -o. The --stat check comes before value validation, so an unknown
        // mode given without --stat reports the missing --stat first.
        String outputMode = params.getOrDefault("--output", params.get("-o"));

        if (outputMode != null) {
            if (!statEnabled) {
                throw new IllegalArgumentException("--output допустим только при указании --stat");
            }

            if (!ParserConstants.OUTPUT_MODES.contains(outputMode)) {
                throw new IllegalArgumentException("Неверное значение --output: " + outputMode +
                        "\n" + ParserConstants.ALLOWED_OUTPUT_MODES_MESSAGE);
            }
        } else {
            // Console is the default whenever no output option is given, which also covers every
            // run without --stat.
            outputMode = "console";
        }

        return outputMode;
    }

    private static String parseOutputPath(Map<String, String> params, boolean statEnabled, String outputMode) {
        String path = params.get("--path");

        if (path != null) {
            if (!statEnabled) {
                throw new IllegalArgumentException("--path допустим только при указании --stat");
            }
            if (!"file".equals(outputMode)) {
                throw new IllegalArgumentException("--path допустим только при --output=file");
            }
        }

        // This is the reverse of the check above, so the returned path is non-null exactly when
        // the mode is file.
        if ("file".equals(outputMode) && path == null) {
            throw new IllegalArgumentException("При --output=file необходимо указать --path");
        }

        return path;
    }
}
