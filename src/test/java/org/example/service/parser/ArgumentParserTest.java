/*
 * Checks short keys, embedded = signs and defaults, and that malformed or inconsistent options
 * throw.
 */
package org.example.service.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.example.model.CommandLineArguments;
import org.junit.jupiter.api.Test;

class ArgumentParserTest {

    @Test
    void parsesShortFormsAndDefaults() {
        // The path "a=b" shows that only the first = separates key from value.
        CommandLineArguments args = ArgumentParser.parse(new String[] {"-s=name", "--stat", "-o=file", "--path=a=b"});
        assertEquals("name", args.getSortField());
        assertEquals("file", args.getOutputMode());
        assertEquals("a=b", args.getOutputPath());
        assertEquals("console", ArgumentParser.parse(new String[] {"--stat"}).getOutputMode());
    }

    @Test
    void rejectsInvalidArguments() {
        // Each string becomes an argument array by splitting on spaces; beyond unknown keys and
        // values, a lone --order, --output or --path, a path without file output, and file output
        // without a path must fail.
        for (String line : List.of("stat", "--x", "--sort", "--sort=age", "--sort=name --order=up", "--order=asc",
                "--output=file", "--path=p", "--stat --path=p", "--stat -o=xml", "--stat --output=file")) {
            assertThrows(IllegalArgumentException.class, () -> ArgumentParser.parse(line.split(" ")), line);
        }
    }
}
