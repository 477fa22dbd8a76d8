package org.example.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * One accepted input line; ref is the department for a manager and the manager's id for an
 * employee.
 */
@Getter
@AllArgsConstructor
public class Employee {
    private final String type;
    /**
     * Kept as text; parse only checks that it reads as a long.
     */
    private final String id;
    private final String name;
    private final double salary;
    private final String ref;
}
