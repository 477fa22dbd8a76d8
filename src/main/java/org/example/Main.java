/*
 * Turns the command-line arguments into settings and processes the current directory with them, or
 * prints the parser's message and exits with status 1 when they are invalid.
 */
package org.example;

import java.io.IOException;
import java.nio.file.Path;

import org.example.constants.FileFormatConstants;
import org.example.model.CommandLineArguments;
import org.example.service.EmployeeService;
import org.example.service.parser.ArgumentParser;

public class Main {

    public static void main(String[] args) throws IOException {
        CommandLineArguments arguments;
        try {
            arguments = ArgumentParser.parse(args);
        } catch (IllegalArgumentException e) {
            System.err.println(e.getMessage());
            System.exit(1);
            // Never reached after exit; it keeps arguments definitely assigned for the call below.
            return;
        }
        EmployeeService.process(Path.of(FileFormatConstants.CURRENT_DIRECTORY), arguments);
    }
}
