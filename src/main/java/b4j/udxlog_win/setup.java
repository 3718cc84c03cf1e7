package b4j.udxlog_win;

/**
 * Code module of the setup; the modules only name it as a field type.
 */
public class setup {
}
