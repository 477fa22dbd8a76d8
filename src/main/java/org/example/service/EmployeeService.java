/*
 * Pools the non-blank lines of every matching file in a folder and parses them into records
 * aligned by index with the lines, with null marking a rejected line. It then links them in two
 * passes: managers first open their departments, then employees join through their manager's id or
 * go to the error log. Departments are then sorted, written and summarised in key order.
 */
package org.example.service;

import static org.example.constants.FileFormatConstants.*;
import static org.example.constants.RecordTypeConstants.EMPLOYEE;
import static org.example.constants.RecordTypeConstants.MANAGER;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.DoubleSummaryStatistics;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import org.example.model.CommandLineArguments;
import org.example.model.Employee;

public class EmployeeService {

    /**
     * Reads every .sb file of the folder, writes one file per department and error.log there, then
     * the statistics when they are asked for.
     */
    public static void process(Path dir, CommandLineArguments args) throws IOException {
        List<String> lines = new ArrayList<>();
        try (Stream<Path> files = Files.list(dir)) {
            // Sorting the paths fixes the order in which lines, and so error-log entries, appear.
            for (Path file : files.filter(f -> f.toString().endsWith(FILE_EXTENSION)).sorted().toList()) {
                Files.readAllLines(file).stream().filter(line -> !line.isBlank()).forEach(lines::add);
            }
        }
        List<Employee> records = lines.stream().map(EmployeeService::parse).toList();

        Map<String, Employee> managers = new HashMap<>();
        Map<String, List<Employee>> departments = new TreeMap<>();
        for (Employee record : records) {
            if (record != null && MANAGER.equals(record.getType())) {
                managers.put(record.getId(), record);
                // The manager stays at index 0 of a mutable list, which the sort below depends on.
                departments.put(record.getRef(), new ArrayList<>(List.of(record)));
            }
        }

        List<String> errors = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            Employee record = records.get(i);
            // && binds tighter than ||, so a line is logged when parsing failed or when an
            // employee's ref names no manager id.
            if (record == null || EMPLOYEE.equals(record.getType()) && !managers.containsKey(record.getRef())) {
                errors.add(lines.get(i));
            } else if (EMPLOYEE.equals(record.getType())) {
                // An employee's ref leads to the manager, whose ref is the department key: Kim's
                // 10 leads to Jon, hence IT.
                departments.get(managers.get(record.getRef()).getRef()).add(record);
            }
        }
        write(dir.resolve(ERROR_LOG), errors);

        Comparator<Employee> comparator = "name".equals(args.getSortField())
                ? Comparator.comparing(Employee::getName) : Comparator.comparingDouble(Employee::getSalary);
        List<String> stats = new ArrayList<>(List.of(STAT_HEADER));
        for (Map.Entry<String, List<Employee>> department : departments.entrySet()) {
            List<Employee> staff = department.getValue();
            if (args.getSortField() != null) {
                // Sorting the subList reorders the backing list from index 1 on and keeps the
                // manager first; with desc, Cid at 3000.5 goes before Bob at 1000.
                staff.subList(1, staff.size()).sort("desc".equals(args.getOrder()) ? comparator.reversed() : comparator);
            }
            write(dir.resolve(department.getKey() + FILE_EXTENSION), staff.stream().map(e -> String.join(STRING_SEPARATOR,
                    e.getType(), e.getId(), e.getName(), format(e.getSalary()), e.getRef())).toList());

            // Includes the manager, so the list is never empty; HR averages 5000, 1000 and 3000.5
            // to 3000.17.
            DoubleSummaryStatistics salaries = staff.stream().mapToDouble(Employee::getSalary).summaryStatistics();
            stats.add(String.join(STRING_SEPARATOR + SINGLE_SPACE, department.getKey(),
                    format(salaries.getMin()), format(salaries.getMax()), format(salaries.getAverage())));
        }

        // Without --stat the statistics are only discarded; the department files and the error log
        // are already written.
        if (!args.isStatEnabled()) {
            return;
        }
        if ("file".equals(args.getOutputMode())) {
            write(dir.resolve(args.getOutputPath()), stats);
        } else {
            System.out.print(join(stats));
        }
    }

    /** Returns the record of a valid line, or null when the line is rejected. */
    private static Employee parse(String line) {
        String[] fields = line.split(STRING_SEPARATOR);
        for (int i = 0; i < fields.length; i++) {
            // Trims each field and collapses inner whitespace runs, turning " Ann   Lee" into "Ann
            // Lee".
            fields[i] = fields[i].trim().replaceAll(MULTIPLE_WHITESPACES_REGEX, SINGLE_SPACE);
        }
        if (fields.length != 5 || Arrays.asList(fields).contains(EMPTY_STRING)
                || !MANAGER.equals(fields[0]) && !EMPLOYEE.equals(fields[0])) {
            return null;
        }
        try {
            // Only checks that the id parses as a long, rejecting "x"; ref is left unchecked,
            // since a manager's ref holds a department.
            Long.parseLong(fields[1]);
            double salary = Double.parseDouble(fields[3]);
            // Zero, negative and NaN salaries fail the comparison and give null.
            return salary > 0 ? new Employee(fields[0], fields[1], fields[2], salary, fields[4]) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String format(double salary) {
        return String.format(Locale.ROOT, SALARY_FORMAT, salary);
    }

    private static void write(Path file, List<String> lines) throws IOException {
        Files.writeString(file, join(lines));
    }

    private static String join(List<String> lines) {
        // Appends LINE_SEPARATOR after every line, the last one included.
        return String.join(EMPTY_STRING, lines.stream().map(line -> line + LINE_SEPARATOR).toList());
    }
}
