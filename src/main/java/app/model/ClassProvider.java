/*
 * Declares one accessor that returns the Class of the value an implementer provides.
 */
package app.model;

public interface ClassProvider {
    Class getValueClass();
}
