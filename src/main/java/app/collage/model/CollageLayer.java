/*
 * A plain holder of four public edge flags, all false until a caller sets them.
 */
package app.collage.model;

/**
 * One cell of a collage frame; each flag marks an edge that borders another cell.
 */
public class CollageLayer {
    public boolean innerTop;
    public boolean innerLeft;
    public boolean innerRight;
    public boolean innerBottom;
}
