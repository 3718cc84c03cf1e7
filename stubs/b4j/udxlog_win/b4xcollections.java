// Stand-in for the B4XCollections library's module: only a field type, so no members.
package b4j.udxlog_win;

public class b4xcollections {
}
