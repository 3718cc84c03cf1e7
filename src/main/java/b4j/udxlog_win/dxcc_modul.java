package b4j.udxlog_win;

/**
 * Code module of the dxcc_modul; the modules only name it as a field type.
 */
public class dxcc_modul {
}
