// Stand-in for XUIViewsUtils of the XUI Views library: only a field type, so no members.
package b4j.udxlog_win;

public class xuiviewsutils {
}
