package b4j.udxlog_win;

/**
 * Code module of the merge_service; the modules only name it as a field type.
 */
public class merge_service {
}
