/*
 * Immutable holder for parsed options; Lombok generates getters and a constructor taking the
 * fields in declared order.
 */
package org.example.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class CommandLineArguments {
    private final String sortField;
    private final String order;
    private final boolean statEnabled;
    private final String outputMode;
    private final String outputPath;
}
