/*
 * Declares an empty type with no fields or methods.
 */
package app.welnorel.model;

public class Marker {
}
