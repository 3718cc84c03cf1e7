// Stand-in for BCToast of the BCTextEngine library: only constructed, so no members.
package b4j.udxlog_win;

public class bctoast {
}
