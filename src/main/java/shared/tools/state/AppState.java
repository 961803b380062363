/*
 * One static field shared by all screens for the life of the process.
 */
package shared.tools.state;

/**
 * The tool number (1 to 22) that StartActivity sets before opening a list screen; the list
 * screens read it to tell the tools apart.
 */
public class AppState {
    public static int selectedTool;
}
