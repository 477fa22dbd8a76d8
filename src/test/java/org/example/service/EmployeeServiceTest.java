/*
 * Runs the whole pipeline on a temporary folder holding two input files, sorting by salary
 * descending and sending statistics to a file, then compares every output file line by line.
 */
package org.example.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.example.constants.FileFormatConstants;
import org.example.service.parser.ArgumentParser;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EmployeeServiceTest {

    @Test
    void writesDepartmentsErrorsAndStatistics(@TempDir Path dir) throws IOException {
        // Each line breaks one rule: negative salary, unknown type, unknown manager, empty name,
        // non-numeric id, non-numeric salary, four fields.
        List<String> rejected = List.of("Employee,4,Dan,-1,1", "Worker,5,Eve,10,1", "Employee,6,Fay,10,2",
                "Employee,7,,100,1", "Employee,x,Gil,10,1", "Employee,8,Hal,ten,1", "Employee,9,Ivy,10");
        // The blank line must be skipped without being logged, and the padded manager name must
        // come out normalised.
        Files.writeString(dir.resolve("a.sb"), "Manager, 1, Ann   Lee, 5000, HR\nEmployee,2,Bob,1000,1\n\n"
                + "Employee,3,Cid,3000.5,1\n" + String.join("\n", rejected) + "\nManager,10,Jon,2000,IT\n");
        // Kim's manager is in the other file, so linking must happen across files.
        Files.writeString(dir.resolve("b.sb"), "Employee,11,Kim,1200,10\n");

        EmployeeService.process(dir, ArgumentParser.parse(
                new String[] {"--sort=salary", "--order=desc", "--stat", "-o=file", "--path=stat.txt"}));

        assertEquals(List.of("Manager,1,Ann Lee,5000.00,HR", "Employee,3,Cid,3000.50,1", "Employee,2,Bob,1000.00,1"),
                Files.readAllLines(dir.resolve("HR.sb")));
        assertEquals(List.of("Manager,10,Jon,2000.00,IT", "Employee,11,Kim,1200.00,10"),
                Files.readAllLines(dir.resolve("IT.sb")));
        assertEquals(rejected, Files.readAllLines(dir.resolve(FileFormatConstants.ERROR_LOG)));
        // The statistics count the manager too.
        assertEquals(List.of(FileFormatConstants.STAT_HEADER, "HR, 1000.00, 5000.00, 3000.17", "IT, 1200.00, 2000.00, 1600.00"),
                Files.readAllLines(dir.resolve("stat.txt")));
    }
}
