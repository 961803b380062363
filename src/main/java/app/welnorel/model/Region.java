/*
 * Holds the four integer edges of a rectangle.
 */
package app.welnorel.model;

public class Region {
    public int left;
    public int top;
    public int bottom;
    public int right;
}
